/*
 * Modal dialog for one customer credit. abrir stores the CreditoDeuda, and actualizarAbonos then
 * reads the debt and the abonos again from the database. Abonar hands the stored CreditoDeuda to a
 * DAbono that was built with this dialog; after a saved abono the debt shown here is the new one,
 * as DAbonoTest checks. imprimirRecibo prints the last abono from the list that the latest refresh
 * kept.
 */
package jalralio.seclientecred;

import java.awt.BorderLayout;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.util.List;
import javax.persistence.EntityManagerFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jalralio.smodulos.CreditoDeuda;
import jalralio.smodulos.controller.CreditoClienteController;
import jalralio.smodulos.jpa.AbonoCliente;
import jalralio.smodulos.jpa.CreditoCliente;
import jalralio.sutil.Dialogo;

/**
 * Dialogo de un crédito: el cliente, su deuda y sus abonos.
 */
public class DCreditos extends javax.swing.JDialog {
    private final CreditoClienteController creditoClienteController = new CreditoClienteController();
    private final DAbono dAbono;
    private final DefaultTableModel abonos = new DefaultTableModel(new Object[] { "Fecha", "Tipo", "Abono", "Referencia" }, 0);
    private final JLabel lCliente = new JLabel();
    private final JTextField tfDeuda = new JTextField(8);
    /**
     * Replaced on each refresh, so Abonar always passes the most recent debt rather than the one
     * abrir received.
     */
    private CreditoDeuda creditoDeuda;
    private List<AbonoCliente> listaAbonos;

    public DCreditos(java.awt.Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        setTitle("Crédito");
        creditoClienteController.setEntityManagerFactory(emf);
        dAbono = new DAbono(parent, true, emf, this);
        tfDeuda.setEditable(false);
        tfDeuda.setFocusable(false);
        tfDeuda.setName("tfDeuda");
        JButton bAbonar = new JButton("Abonar");
        bAbonar.setName("bAbonar");
        bAbonar.addActionListener(e -> dAbono.agregar(creditoDeuda));
        JPanel pDatos = new JPanel();
        pDatos.add(lCliente);
        pDatos.add(new JLabel("Deuda:"));
        pDatos.add(tfDeuda);
        pDatos.add(bAbonar);
        add(pDatos, BorderLayout.NORTH);
        JTable tAbonos = new JTable(abonos);
        // Disabled so rows can be neither edited nor selected, although the model itself allows
        // edits.
        tAbonos.setEnabled(false);
        add(new JScrollPane(tAbonos));
        pack();
    }

    /** Shows the credit; when the dialog is modal, returns once it is closed. */
    public void abrir(CreditoDeuda cd) {
        creditoDeuda = cd;
        lCliente.setText(cd.getCreditoCliente().getCliente().getNombre());
        actualizarAbonos();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    /** Reads the abonos and the debt again; a paid credit shows no debt. */
    public void actualizarAbonos() {
        // Needs abrir to have stored a credit first. Only its CreditoCliente is kept; the debt is
        // computed again.
        CreditoCliente c = creditoDeuda.getCreditoCliente();
        CreditoDeuda cd = creditoClienteController.getCreditoDeuda(c);
        // A paid credit comes back null and becomes a zero debt, shown as "0". A 100.00 credit
        // after a 30.00 abono shows 70.00.
        creditoDeuda = cd != null ? cd : new CreditoDeuda(c, BigDecimal.ZERO);
        tfDeuda.setText(creditoDeuda.getDeuda().toString());
        // Kept for imprimirRecibo, which prints its last and newest entry.
        listaAbonos = creditoClienteController.getAbonos(c);
        abonos.setRowCount(0);
        for (AbonoCliente a : listaAbonos)
            abonos.addRow(new Object[] { a.getFecha(), a.getTipoPago(), a.getTotal(), a.getComentario() });
    }

    /** Prints a receipt of the last abono on the default printer. */
    public void imprimirRecibo(CreditoDeuda cd) throws PrinterException {
        // Needs at least one abono read by a refresh made after it was saved; with an empty list
        // the index is -1 and the call throws.
        AbonoCliente a = listaAbonos.get(listaAbonos.size() - 1);
        final String[] lineas = { "Recibo de abono", "Cliente: " + cd.getCreditoCliente().getCliente().getNombre(),
            "Abono: " + a.getTotal(), "Tipo de pago: " + a.getTipoPago(), "Fecha: " + a.getFecha(), "Saldo: " + cd.getDeuda() };
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((g, pf, pagina) -> {
            // One page only: any page index past 0 ends the job.
            if (pagina > 0)
                return Printable.NO_SUCH_PAGE;
            for (int i = 0; i < lineas.length; i++)
                g.drawString(lineas[i], (int) pf.getImageableX(), (int) pf.getImageableY() + 16 * (i + 1));
            return Printable.PAGE_EXISTS;
        });
        job.print();
    }
}
