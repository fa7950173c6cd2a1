/*
 * Keeps a register's balance up to date as movements come in.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.Movimiento;

public class CajaController extends AbstractController {
    public CajaController() {
        super(Caja.class);
    }

    /** Adds the movement's amount to the register's balance, inside the caller's transaction. */
    public void movimientoCaja(Caja caja, Movimiento m, EntityManager em) {
        // Read again through the caller's manager, so the new balance is written at the caller's
        // commit. The passed caja keeps its old value; for example, it still shows 0.00 while
        // 30.00 is stored.
        Caja c = em.find(Caja.class, caja.getCajId());
        c.setSaldo(c.getSaldo().add(m.getTotal()));
    }
}
