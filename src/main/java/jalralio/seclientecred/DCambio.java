/*
 * Modal dialog for a cash payment: abrir fills in the total, then blocks in setVisible until the
 * dialog is hidden, and returns the status that aceptar or Escape left behind. Enter in the
 * received field and the Aceptar button both go through calcular, which subtracts the total and
 * refuses a shortfall or unreadable input with a message. Only Aceptar records success and hides
 * the dialog.
 */
package jalralio.seclientecred;

import java.awt.GridLayout;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jalralio.smodulos.jpa.Moneda;
import jalralio.sutil.Dialogo;

/**
 * Dialogo que calcula el cambio de un pago en efectivo.
 */
public class DCambio extends javax.swing.JDialog {
    private final JTextField tfTotal = new JTextField(10);
    private final JTextField tfRecibido = new JTextField(10);
    private final JTextField tfCambio = new JTextField(10);
    private BigDecimal total;
    private Moneda moneda;
    /**
     * Starts at -1 on each abrir and turns to 1 only when aceptar passes calcular; Escape hides
     * the dialog without touching it.
     */
    private int status;

    public DCambio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        setTitle("Cambio");
        tfTotal.setEditable(false);
        tfTotal.setFocusable(false);
        tfCambio.setEditable(false);
        tfCambio.setFocusable(false);
        tfRecibido.setName("tfRecibido");
        tfCambio.setName("tfCambio");
        // Enter only previews the change and leaves the dialog open.
        tfRecibido.addActionListener(e -> calcular());
        JButton bAceptar = new JButton("Aceptar");
        bAceptar.setName("bAceptar");
        bAceptar.addActionListener(e -> aceptar());
        getContentPane().setLayout(new GridLayout(0, 2, 6, 6));
        add(new JLabel("Total:"));
        add(tfTotal);
        add(new JLabel("Recibido:"));
        add(tfRecibido);
        add(new JLabel("Cambio:"));
        add(tfCambio);
        add(new JLabel());
        add(bAceptar);
        pack();
    }

    /**
     * Shows the total and waits for the amount received. Returns 1 once it is accepted, or -1 when
     * the dialog is closed or escaped first.
     */
    public int abrir(BigDecimal total, Moneda moneda) {
        this.total = total;
        this.moneda = moneda;
        status = -1;
        tfTotal.setText(moneda.getSimbolo() + total);
        tfRecibido.setText("");
        tfCambio.setText("");
        setLocationRelativeTo(getParent());
        // For a modal dialog this call waits until aceptar or Escape hides it, so status holds the
        // answer when it is read.
        setVisible(true);
        return status;
    }

    /** Shows the change, or refuses an amount received below the total. */
    private boolean calcular() {
        try {
            // Received 50 minus a total of 20.00 gives 30.00, since the result takes the larger
            // scale. Blank or non-numeric text throws and falls through to the message below.
            BigDecimal cambio = new BigDecimal(tfRecibido.getText().trim()).subtract(total);
            if (cambio.signum() >= 0) {
                tfCambio.setText(moneda.getSimbolo() + cambio);
                return true;
            }
        } catch (NumberFormatException e) {
        }
        JOptionPane.showMessageDialog(this, "El pago debe ser mayor o igual al total", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    private void aceptar() {
        if (calcular()) {
            status = 1;
            setVisible(false);
        }
    }
}
