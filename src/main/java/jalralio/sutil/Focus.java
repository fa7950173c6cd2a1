/*
 * Focus handlers for text fields; the component must be a JTextComponent, or the cast fails.
 */
package jalralio.sutil;

import java.awt.event.FocusEvent;
import javax.swing.text.JTextComponent;

public class Focus {
    /** A field that gains the focus selects its text, so typing replaces it. */
    public static void gainFocus(FocusEvent evt) {
        ((JTextComponent) evt.getComponent()).selectAll();
    }

    /**
     * Collapses the selection to the start of the text.
     */
    public static void looseFocus(FocusEvent evt) {
        ((JTextComponent) evt.getComponent()).select(0, 0);
    }
}
