/*
 * Bootstraps the program. conectar opens the factory, stores it in the static emf and fills
 * HistorialAuxiliar, PCajas and CurrencySystem. iniciarFelix starts an embedded Felix and installs
 * the program's own code as a bundle. elementos then creates every component that the bundle
 * registered as a LazyElement. conectar must come first, because panels built through elementos
 * read Main.emf.
 */
package jalralio.system;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFrame;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

import jalralio.secaja.PCajas;
import jalralio.selemento.LazyElement;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.controller.CajaController;
import jalralio.smodulos.controller.MonedaController;
import jalralio.smodulos.jpa.Caja;
import jalralio.smodulos.jpa.Moneda;

/**
 * Starts the program: the database, then Felix with the credit bundle, then a window with the
 * elements the bundle registered.
 */
public class Main {
    /** The program's one factory; panels made without arguments take it from here. */
    public static EntityManagerFactory emf;

    /**
     * Opens the database (a new one gets its tables and seed rows) with the given properties over
     * those of persistence.xml, and selects the cash register and the currency.
     */
    public static EntityManagerFactory conectar(Map<String, String> propiedades) {
        // Reassigning the static emf means a second conectar makes every panel and controller set
        // up afterwards use the new factory.
        emf = Persistence.createEntityManagerFactory("jalralio", propiedades);
        HistorialAuxiliar.historialController.setEntityManagerFactory(emf);
        CajaController cajaController = new CajaController();
        cajaController.setEntityManagerFactory(emf);
        // Both lookups return detached rows, so cajaSel keeps the balance read at this moment.
        PCajas.cajaSel = (Caja) cajaController.find(1);
        MonedaController monedaController = new MonedaController();
        monedaController.setEntityManagerFactory(emf);
        CurrencySystem.setMoneda((Moneda) monedaController.find(1));
        return emf;
    }

    /** Starts Felix with its cache in the folder, then installs and starts this bundle. */
    public static Framework iniciarFelix(String cache) throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        // Every package is delegated to the parent loader, which is set below to the one that
        // loaded Felix. The bundle's classes are therefore the same as Main's, so its LazyElement
        // services can be used here and its panels read Main.emf.
        config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
        config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
        config.put(Constants.FRAMEWORK_STORAGE, cache);
        // The cache folder is wiped at the framework's first init, so a bundle installed by an
        // earlier run is not reused.
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework felix = new Felix(config);
        felix.start();
        // The reference: prefix makes Felix use the jar or folder Main was loaded from in place,
        // rather than copying it.
        felix.getBundleContext().installBundle("reference:" + Main.class.getProtectionDomain().getCodeSource().getLocation()).start();
        return felix;
    }

    /** The elements of every LazyElement service, created now. */
    public static List<Object> elementos(BundleContext context) throws Exception {
        List<Object> elementos = new ArrayList<Object>();
        // Each element is built here through getElement; a failing constructor makes this method
        // throw.
        for (ServiceReference<LazyElement> r : context.getServiceReferences(LazyElement.class, null))
            elementos.add(context.getService(r).getElement());
        return elementos;
    }

    public static void main(String[] args) throws Exception {
        conectar(Collections.<String, String>emptyMap());
        final Framework felix = iniciarFelix(System.getProperty("user.home") + "/.jalralio/felix");
        JFrame ventana = new JFrame("Créditos de clientes");
        for (Object elemento : elementos(felix.getBundleContext()))
            ventana.add((Component) elemento);
        ventana.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                try {
                    felix.stop();
                    // Zero waits with no limit. Any failure while stopping is ignored, so the
                    // program still exits.
                    felix.waitForStop(0);
                } catch (Exception ex) {
                }
                System.exit(0);
            }
        });
        ventana.pack();
        ventana.setLocationRelativeTo(null);
        ventana.setVisible(true);
    }
}
