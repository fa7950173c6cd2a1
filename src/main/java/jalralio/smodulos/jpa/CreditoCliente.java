/*
 * Entity read by CreditoClienteController, which filters on pagado and subtracts the abonos from
 * total to get the debt.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A customer's credit: the total owed, paid off by abonos until it is marked paid.
 */
@Entity
public class CreditoCliente implements Serializable {
    @Id
    private Integer crcId;
    @ManyToOne
    private Cliente cliente;
    @Column(precision = 12, scale = 2)
    private BigDecimal total;
    /**
     * Once true, the credit drops out of the unpaid list and getCreditoDeuda returns null for it.
     */
    private boolean pagado;

    public Integer getCrcId() {
        return crcId;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public boolean isPagado() {
        return pagado;
    }

    public void setPagado(boolean pagado) {
        this.pagado = pagado;
    }
}
