/*
 * Binds Escape to hiding the dialog while its window has focus. Hiding rather than disposing keeps
 * a reused dialog intact and makes a modal setVisible call return.
 */
package jalralio.sutil;

import java.awt.event.KeyEvent;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class Dialogo {
    /** Escape hides the dialog. */
    public static void addEscapeListener(final JDialog dialog) {
        dialog.getRootPane().registerKeyboardAction(e -> dialog.setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
