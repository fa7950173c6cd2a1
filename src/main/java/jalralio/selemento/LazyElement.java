/*
 * Registers, under the LazyElement class, a holder that builds an instance of the given class with
 * its no-argument constructor on the first getElement and returns that same object afterwards.
 * Synchronization keeps two concurrent first calls from building two objects.
 */
package jalralio.selemento;

import org.osgi.framework.BundleContext;

/**
 * A service that creates its element, such as a panel, only when the program first asks for it.
 */
public class LazyElement {
    private final Class<?> clase;
    private Object element;

    private LazyElement(Class<?> clase) {
        this.clase = clase;
    }

    public static void registerService(BundleContext context, Class<?> clase) {
        context.registerService(LazyElement.class, new LazyElement(clase), null);
    }

    public synchronized Object getElement() throws ReflectiveOperationException {
        if (element == null)
            element = clase.getDeclaredConstructor().newInstance();
        return element;
    }
}
