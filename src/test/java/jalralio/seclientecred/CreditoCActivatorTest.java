/*
 * Integration tests of start-up. One runs Felix over an in-memory database and checks the
 * registered panel; the other reconnects to a file database to check that existing rows survive.
 * DAbonoTest.conectar runs first because it sets Main.emf, which the panel reads.
 */
package jalralio.seclientecred;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.launch.Framework;

import jalralio.secaja.PCajas;
import jalralio.smodulos.jpa.Caja;
import jalralio.system.Main;

public class CreditoCActivatorTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void felixArrancaElBundleQueRegistraElPanel() throws Exception {
        EntityManagerFactory emf = DAbonoTest.conectar("jdbc:h2:mem:felix");
        Framework felix = Main.iniciarFelix(carpeta.newFolder().getPath());
        try {
            List<Object> elementos = Main.elementos(felix.getBundleContext());
            assertEquals(1, elementos.size());
            // The seed data has two unpaid credits, so the panel's table has two rows.
            assertEquals(2, ((JTable) DAbonoTest.find((PClientesCred) elementos.get(0), "tCreditos")).getRowCount());
        } finally {
            felix.stop();
            emf.close();
        }
    }

    @Test
    public void unaBaseExistenteConservaSusDatos() throws Exception {
        String url = "jdbc:h2:" + carpeta.getRoot() + "/creditos";
        EntityManagerFactory emf = DAbonoTest.conectar(url);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.find(Caja.class, 1).setSaldo(BigDecimal.TEN);
        em.getTransaction().commit();
        // Closing releases the database file before connecting to it again.
        emf.close();

        emf = DAbonoTest.conectar(url);
        // The new conectar read the register again: 10 comes back as 10.00 from the two-decimal
        // column. The payment types still number five, so no seed rows were added twice.
        assertEquals(new BigDecimal("10.00"), PCajas.cajaSel.getSaldo());
        assertEquals(5L, emf.createEntityManager().createQuery("SELECT COUNT(t) FROM TipoPago t").getSingleResult());
        emf.close();
    }
}
