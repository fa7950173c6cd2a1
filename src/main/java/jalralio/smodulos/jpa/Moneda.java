/*
 * Entity giving the symbol that DCambio puts before amounts, as in $30.00.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * The currency the program works in.
 */
@Entity
public class Moneda implements Serializable {
    @Id
    private Integer monId;
    private String simbolo;

    public String getSimbolo() {
        return simbolo;
    }
}
