/*
 * Queries on customer credits. Debts are never stored; they are summed from the abonos each time,
 * for one credit or for all unpaid ones. creditoPagado closes a credit inside a transaction that
 * the caller owns.
 */
package jalralio.smodulos.controller;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.EntityManager;

import jalralio.smodulos.CreditoDeuda;
import jalralio.smodulos.jpa.AbonoCliente;
import jalralio.smodulos.jpa.CreditoCliente;

public class CreditoClienteController extends AbstractController {
    public CreditoClienteController() {
        super(CreditoCliente.class);
    }

    /** Marks the credit paid, inside the caller's transaction. */
    public void creditoPagado(CreditoCliente c, EntityManager em) {
        c.setPagado(true);
        // merge copies the flag into the caller's manager; the passed object stays marked as well.
        em.merge(c);
    }

    /** The credit read again with its total less its abonos, or null once it is paid. */
    public CreditoDeuda getCreditoDeuda(CreditoCliente c) {
        EntityManager em = getEntityManager();
        try {
            // Read again by id, so the paid flag is current rather than the one in the caller's
            // copy.
            CreditoCliente cc = em.find(CreditoCliente.class, c.getCrcId());
            return cc.isPagado() ? null : creditoDeuda(cc, em);
        } finally {
            em.close();
        }
    }

    private CreditoDeuda creditoDeuda(CreditoCliente c, EntityManager em) {
        // COALESCE turns the empty sum of a credit with no abonos into 0, so the debt is the full
        // total. A 100.00 credit with abonos of 30.00 and 20.00 owes 50.00.
        BigDecimal abonado = em.createQuery("SELECT COALESCE(SUM(a.total), 0) FROM AbonoCliente a WHERE a.creditoCliente = :c", BigDecimal.class)
                .setParameter("c", c).getSingleResult();
        return new CreditoDeuda(c, c.getTotal().subtract(abonado));
    }

    /** Every unpaid credit with its debt. */
    public List<CreditoDeuda> getCreditosDeuda() {
        EntityManager em = getEntityManager();
        List<CreditoDeuda> creditos = new ArrayList<CreditoDeuda>();
        try {
            for (CreditoCliente c : em.createQuery("SELECT c FROM CreditoCliente c WHERE c.pagado = false ORDER BY c.crcId", CreditoCliente.class).getResultList())
                creditos.add(creditoDeuda(c, em));
        } finally {
            em.close();
        }
        return creditos;
    }

    /** The abonos of the credit, oldest first. */
    public List<AbonoCliente> getAbonos(CreditoCliente c) {
        EntityManager em = getEntityManager();
        try {
            // Ordered by the generated id, so the last element is the newest abono.
            return em.createQuery("SELECT a FROM AbonoCliente a WHERE a.creditoCliente = :c ORDER BY a.aclId", AbonoCliente.class)
                    .setParameter("c", c).getResultList();
        } finally {
            em.close();
        }
    }
}
