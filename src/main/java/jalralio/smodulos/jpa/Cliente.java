/*
 * JPA entity for a customer; only the name is read, for credit lists and receipts.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Cliente implements Serializable {
    @Id
    private Integer cliId;
    private String nombre;

    public String getNombre() {
        return nombre;
    }
}
