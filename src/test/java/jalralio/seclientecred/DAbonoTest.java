/*
 * End-to-end tests of the payment dialog, each over its own fresh in-memory H2 database. The test
 * thread drives Swing through invokeLater and invokeAndWait and polls for windows with esperar,
 * because every dialog here is modal and blocks whoever opens it until it closes. Each test starts
 * with credit 1 open in DCreditos and its DAbono showing. cerrar disposes every window and fails
 * if Swing repainted off the event thread.
 */
package jalralio.seclientecred;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.function.Supplier;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.LockModeType;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jalralio.smodulos.controller.CreditoClienteController;
import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.CreditoCliente;
import jalralio.system.Main;

/**
 * Payments made as a user makes them: DCreditos opens its DAbono, the fields are filled and
 * Guardar is pressed.
 */
public class DAbonoTest {
    private EntityManagerFactory emf;
    private DCreditos dCreditos;
    private DAbono dAbono;
    /**
     * Written by the repaint manager on whatever thread asks for a repaint, and read by cerrar on
     * the test thread, hence volatile.
     */
    private volatile boolean fueraDelEdt;

    static EntityManagerFactory conectar(String url) {
        // MODE=LEGACY is appended to every URL, after any settings the caller gives.
        return Main.conectar(Collections.singletonMap("javax.persistence.jdbc.url", url + ";MODE=LEGACY"));
    }

    static Component find(Container c, String nombre) {
        for (Component h : c.getComponents()) {
            // Depth-first: a component whose name matches wins; otherwise its children are
            // searched in order.
            Component r = nombre.equals(h.getName()) ? h : h instanceof Container ? find((Container) h, nombre) : null;
            if (r != null)
                return r;
        }
        return null;
    }

    static <T> T esperar(Supplier<T> s) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart (about ten seconds), until the supplier gives a
        // non-null value.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            T t = s.get();
            if (t != null)
                return t;
        }
        throw new AssertionError("tiempo agotado");
    }

    static <T extends Window> T ventana(Class<T> clase) throws InterruptedException {
        return esperar(() -> {
            for (Window w : Window.getWindows())
                if (clase.isInstance(w) && w.isShowing())
                    return clase.cast(w);
            return null;
        });
    }

    /** Answers the message on screen with the option and returns its text. */
    static String responder(int opcion) throws Exception {
        JOptionPane p = esperar(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            return null;
        });
        // Setting the value closes the message dialog, just as pressing that option would.
        SwingUtilities.invokeAndWait(() -> p.setValue(opcion));
        return p.getMessage().toString();
    }

    /** Presses the button later, as a click does, since it may open a modal dialog. */
    static void pulsar(Container c, String boton) {
        // invokeAndWait here would block until a modal dialog opened by the click closes.
        SwingUtilities.invokeLater(() -> ((AbstractButton) find(c, boton)).doClick());
    }

    static void teclear(Container c, String campo, String texto, String boton) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) find(c, campo)).setText(texto));
        pulsar(c, boton);
    }

    private void abonar(int tipo, String abono, String referencia) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) find(dAbono, "cbTipoPago")).setSelectedIndex(tipo);
            ((JTextComponent) find(dAbono, "tfCom")).setText(referencia);
        });
        teclear(dAbono, "tfAbono", abono, "bGuardar");
    }

    private Object unico(String jpql) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.createQuery(jpql).getSingleResult();
        } finally {
            em.close();
        }
    }

    private void sinAbonos() throws Exception {
        // An empty task on the event thread flushes the events queued before it, so the checks
        // below see their effect.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0L, unico("SELECT COUNT(a) FROM AbonoCliente a"));
        assertTrue(dAbono.isShowing());
    }

    @Before
    public void abrir() throws Exception {
        // nanoTime gives each test its own database. LOCK_TIMEOUT makes a save on a row locked by
        // another session fail after half a second instead of hanging.
        emf = conectar("jdbc:h2:mem:" + System.nanoTime() + ";LOCK_TIMEOUT=500");
        // Notes any repaint asked for off the event thread.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                fueraDelEdt |= !SwingUtilities.isEventDispatchThread();
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        CreditoClienteController c = new CreditoClienteController();
        c.setEntityManagerFactory(emf);
        SwingUtilities.invokeAndWait(() -> dCreditos = new DCreditos(null, true, emf));
        // invokeLater is needed because the modal abrir does not return while DCreditos is open.
        // Credit 1 is the seed credit with a 100.00 debt.
        SwingUtilities.invokeLater(() -> dCreditos.abrir(c.getCreditoDeuda((CreditoCliente) c.find(1))));
        ventana(DCreditos.class);
        // The click opens DAbono on the event thread; ventana then waits for it to show.
        pulsar(dCreditos, "bAbonar");
        dAbono = ventana(DAbono.class);
    }

    @After
    public void cerrar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Disposing ends the modal loops that are still blocking the event thread.
            for (Window w : Window.getWindows())
                w.dispose();
        });
        emf.close();
        assertFalse("Swing fuera del hilo de eventos", fueraDelEdt);
    }

    @Test
    public void abonoParcialConCheque() throws Exception {
        // Index 1 of the payment-type list maps to tpaId 2. The fresh register's balance goes from
        // 0.00 to 30.00, and the debt from 100.00 to 70.00.
        abonar(1, "30", "CH-9");
        esperar(() -> dAbono.isShowing() ? null : true);
        assertArrayEquals(new Object[] { 2, "CH-9", new BigDecimal("30.00"), new BigDecimal("30.00") },
                (Object[]) unico("SELECT m.tipoPago.tpaId, m.comentario, m.abonoCliente.total, m.caja.saldo FROM Movimiento m"));
        assertEquals("Movimiento", unico("SELECT h.entidad FROM Historial h"));
        assertEquals("70.00", ((JTextComponent) find(dCreditos, "tfDeuda")).getText());
    }

    @Test
    public void abonoIgualALaDeudaPideConfirmacion() throws Exception {
        abonar(3, "100", "");
        // Paying the whole 100 asks for confirmation. No must leave nothing saved and the dialog
        // open once the glass pane is gone.
        assertEquals("El crédito quedará pagado estás seguro de aplicarlo?", responder(JOptionPane.NO_OPTION));
        esperar(() -> dAbono.getGlassPane().isVisible() ? null : true);
        sinAbonos();

        pulsar(dAbono, "bGuardar");
        responder(JOptionPane.YES_OPTION);
        esperar(() -> dAbono.isShowing() ? null : true);
        assertTrue(emf.createEntityManager().find(CreditoCliente.class, 1).isPagado());
        // DCreditos turns the paid credit's debt into BigDecimal.ZERO, whose text is "0", not
        // 0.00.
        assertEquals("0", ((JTextComponent) find(dCreditos, "tfDeuda")).getText());
    }

    @Test
    public void abonoQueNoSeGuardaAvisaYSePuedeRepetir() throws Exception {
        // Another session holds the credit and the cash register until it ends.
        EntityManager otra = emf.createEntityManager();
        otra.getTransaction().begin();
        // Locking both rows makes both saves wait past LOCK_TIMEOUT and fail: first the full
        // payment after its confirmation, then a payment of 30.
        otra.find(CreditoCliente.class, 1, LockModeType.PESSIMISTIC_WRITE);
        otra.find(Caja.class, 1, LockModeType.PESSIMISTIC_WRITE);
        abonar(1, "100", "");
        responder(JOptionPane.YES_OPTION);
        assertEquals("No se pudo guardar el abono", responder(JOptionPane.OK_OPTION));
        abonar(1, "30", "CH-9");
        assertEquals("No se pudo guardar el abono", responder(JOptionPane.OK_OPTION));
        otra.getTransaction().rollback();
        otra.close();

        // With the locks released, the same filled-in 30 saves once. A balance of 30.00 and an
        // unpaid credit show that neither failed attempt left changes behind.
        pulsar(dAbono, "bGuardar");
        esperar(() -> dAbono.isShowing() ? null : true);
        assertArrayEquals(new Object[] { new BigDecimal("30.00"), new BigDecimal("30.00"), false },
                (Object[]) unico("SELECT m.abonoCliente.total, m.caja.saldo, m.abonoCliente.creditoCliente.pagado FROM Movimiento m"));
    }

    @Test
    public void abonoEnCeroOMayorALaDeudaSeRechaza() throws Exception {
        abonar(1, "0", "");
        assertEquals("El abono debe ser mayor a cero", responder(JOptionPane.OK_OPTION));
        // 0 fails the greater-than-zero rule and 100.01 exceeds the 100.00 debt; neither is saved.
        abonar(1, "100.01", "");
        assertEquals("El abono debe ser menor o igual al saldo", responder(JOptionPane.OK_OPTION));
        sinAbonos();
    }

    @Test
    public void abonoEnEfectivoPasaPorElCambio() throws Exception {
        // Index 0 is the cash type, whose save goes through DCambio first.
        abonar(0, "20", "");
        DCambio dCambio = ventana(DCambio.class);
        // Runs the Escape binding that Dialogo registered, leaving DCambio's status at -1, so
        // nothing is saved.
        SwingUtilities.invokeAndWait(() -> dCambio.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke("ESCAPE")).actionPerformed(null));
        sinAbonos();

        pulsar(dAbono, "bGuardar");
        ventana(DCambio.class);
        // 10 is below the 20.00 total and is refused. 50 gives 30.00 in change and lets the abono
        // save with tpaId 1.
        teclear(dCambio, "tfRecibido", "10", "bAceptar");
        assertEquals("El pago debe ser mayor o igual al total", responder(JOptionPane.OK_OPTION));
        teclear(dCambio, "tfRecibido", "50", "bAceptar");
        esperar(() -> dAbono.isShowing() ? null : true);
        assertEquals("$30.00", ((JTextComponent) find(dCambio, "tfCambio")).getText());
        assertArrayEquals(new Object[] { 1, new BigDecimal("20.00") }, (Object[]) unico("SELECT m.tipoPago.tpaId, m.caja.saldo FROM Movimiento m"));
    }
}
