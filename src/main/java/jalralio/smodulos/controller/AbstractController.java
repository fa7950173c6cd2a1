/*
 * Base for the controllers: each holds its entity class and a factory that must be set before any
 * query.
 */
package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * What every controller shares: the factory it works with and the lookup of its entity by id.
 */
public abstract class AbstractController {
    private final Class<?> entidad;
    private EntityManagerFactory emf;

    protected AbstractController(Class<?> entidad) {
        this.entidad = entidad;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /** A new EntityManager; the caller closes it. */
    public EntityManager getEntityManager() {
        return emf.createEntityManager();
    }

    /**
     * Opens and closes a manager for this lookup alone, so the entity returned is detached; JPA's
     * find gives null for an unknown id.
     */
    public Object find(Object id) {
        EntityManager em = getEntityManager();
        try {
            return em.find(entidad, id);
        } finally {
            em.close();
        }
    }
}
