/*
 * Writes history rows stamped with the database's clock rather than the machine's.
 */
package jalralio.smodulos.controller;

import java.util.Date;
import javax.persistence.EntityManager;

import jalralio.smodulos.jpa.Historial;

public class HistorialController extends AbstractController {
    public HistorialController() {
        super(Historial.class);
    }

    /** Records the operation on row id of the entity, inside the caller's transaction. */
    public void create(int operacion, String entidad, Integer id, EntityManager em) {
        // The date is read through a separate manager, outside the caller's transaction; only
        // persist joins that transaction.
        em.persist(new Historial(operacion, entidad, id, getSystemDate()));
    }

    /** The database's current date. */
    public Date getSystemDate() {
        EntityManager em = getEntityManager();
        try {
            return (Date) em.createNativeQuery("SELECT LOCALTIMESTAMP").getSingleResult();
        } finally {
            em.close();
        }
    }
}
