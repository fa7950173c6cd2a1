/*
 * The four-argument execute swaps the window's glass pane for a coloured label that absorbs
 * clicks, then starts the worker. done, which SwingWorker runs on the event thread after
 * doInBackground, puts the saved pane back. Start the worker through that overload, since done
 * needs the window it stores.
 */
package jalralio.sutil.com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

/**
 * A worker that covers a window with a glass pane of a colour showing a message while
 * doInBackground runs, and takes it away when done.
 */
public abstract class GlassPaneWorker extends SwingWorker<Object, Object> {
    private RootPaneContainer ventana;
    private Component glassPane;

    public void execute(final Color color, RootPaneContainer ventana, String mensaje, Icon icono) {
        this.ventana = ventana;
        glassPane = ventana.getGlassPane();
        JLabel cubierta = new JLabel(mensaje, icono, SwingConstants.CENTER) {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(color);
                g.fillRect(0, 0, getWidth(), getHeight());
                // Fill first, because a JLabel is not opaque by default; super then draws the text
                // and icon on top.
                super.paintComponent(g);
            }
        };
        // A mouse listener keeps the clicks from reaching the window below.
        cubierta.addMouseListener(new MouseAdapter() {
        });
        ventana.setGlassPane(cubierta);
        // Shown before the worker starts, so the cover is up before the background work begins.
        cubierta.setVisible(true);
        execute();
    }

    @Override
    protected void done() {
        ventana.setGlassPane(glassPane);
        // Hidden again so the restored pane does not cover the window.
        glassPane.setVisible(false);
    }
}
