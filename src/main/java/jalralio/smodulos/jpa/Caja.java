/*
 * JPA entity for a cash register, whose balance CajaController raises by each movement's total.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A cash register and the balance of the movements it received.
 */
@Entity
public class Caja implements Serializable {
    @Id
    private Integer cajId;
    @Column(precision = 12, scale = 2)
    private BigDecimal saldo;

    public Integer getCajId() {
        return cajId;
    }

    public BigDecimal getSaldo() {
        return saldo;
    }

    public void setSaldo(BigDecimal saldo) {
        this.saldo = saldo;
    }
}
