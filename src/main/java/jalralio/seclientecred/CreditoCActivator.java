/*
 * Registers PClientesCred as a service through LazyElement when the OSGi bundle starts; stopping
 * the bundle does nothing.
 */
package jalralio.seclientecred;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class CreditoCActivator implements BundleActivator {
    @Override
    public void start(BundleContext context) throws Exception {
        LazyElement.registerService(context, PClientesCred.class);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
    }
}
