/*
 * Immutable pair of a credit and its outstanding amount. CreditoClienteController builds it as
 * total less abonos, and DCreditos builds one with zero once the credit is paid.
 */
package jalralio.smodulos;

import java.math.BigDecimal;

import jalralio.smodulos.jpa.CreditoCliente;

/**
 * A credit with what is still owed on it.
 */
public class CreditoDeuda {
    private final CreditoCliente creditoCliente;
    private final BigDecimal deuda;

    public CreditoDeuda(CreditoCliente creditoCliente, BigDecimal deuda) {
        this.creditoCliente = creditoCliente;
        this.deuda = deuda;
    }

    public CreditoCliente getCreditoCliente() {
        return creditoCliente;
    }

    public BigDecimal getDeuda() {
        return deuda;
    }
}
