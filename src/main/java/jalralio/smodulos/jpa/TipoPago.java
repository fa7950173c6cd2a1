/*
 * Payment type entity whose toString is its name, for display in lists and in Movimiento.toString.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A payment type: Efectivo, Cheque, Transferencia, Vales or Tarjeta.
 */
@Entity
public class TipoPago implements Serializable {
    @Id
    private Integer tpaId;
    private String nombre;

    @Override
    public String toString() {
        return nombre;
    }
}
