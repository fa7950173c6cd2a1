/*
 * JPA entity written once per recorded operation, through its full constructor, by
 * HistorialController. It has no getters, so reads go through JPQL, as the tests do.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One operation on one row of an entity, for the history.
 */
@Entity
public class Historial implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer hisId;
    private int operacion;
    /**
     * The entity's name as text, such as "Movimiento" after a saved abono.
     */
    private String entidad;
    private Integer registro;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;

    public Historial() {
    }

    public Historial(int operacion, String entidad, Integer registro, Date fecha) {
        this.operacion = operacion;
        this.entidad = entidad;
        this.registro = registro;
        this.fecha = fecha;
    }
}
