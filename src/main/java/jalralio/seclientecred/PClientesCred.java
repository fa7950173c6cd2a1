/*
 * Panel listing every unpaid credit with its total and debt, read through Main.emf, so
 * Main.conectar must run before the panel is built. A double click opens the credit in one reused
 * modal DCreditos. Once that closes, the list is read again, so paid credits drop out and debts
 * update.
 */
package jalralio.seclientecred;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import jalralio.smodulos.CreditoDeuda;
import jalralio.smodulos.controller.CreditoClienteController;
import jalralio.system.Main;

/**
 * Panel de los créditos sin pagar; un doble clic abre el crédito.
 */
public class PClientesCred extends javax.swing.JPanel {
    private final CreditoClienteController creditoClienteController = new CreditoClienteController();
    /**
     * Cells are read-only, so a double click opens the credit instead of starting an edit.
     */
    private final DefaultTableModel modelo = new DefaultTableModel(new Object[] { "Cliente", "Total", "Deuda" }, 0) {
        @Override
        public boolean isCellEditable(int fila, int columna) {
            return false;
        }
    };
    private final JTable tCreditos = new JTable(modelo);
    /**
     * Kept in the same order as the table rows. actualizar replaces both together, so row n is
     * creditos.get(n).
     */
    private List<CreditoDeuda> creditos;
    private DCreditos dCreditos;

    public PClientesCred() {
        super(new BorderLayout());
        creditoClienteController.setEntityManagerFactory(Main.emf);
        tCreditos.setName("tCreditos");
        tCreditos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int fila = tCreditos.rowAtPoint(e.getPoint());
                // rowAtPoint gives -1 for a click below the last row, and that click is ignored.
                if (e.getClickCount() == 2 && fila >= 0)
                    abrir(creditos.get(fila));
            }
        });
        add(new JScrollPane(tCreditos));
        actualizar();
    }

    /** Reads the unpaid credits again. */
    public void actualizar() {
        creditos = creditoClienteController.getCreditosDeuda();
        modelo.setRowCount(0);
        for (CreditoDeuda cd : creditos)
            modelo.addRow(new Object[] { cd.getCreditoCliente().getCliente().getNombre(), cd.getCreditoCliente().getTotal(), cd.getDeuda() });
    }

    private void abrir(CreditoDeuda cd) {
        if (dCreditos == null)
            dCreditos = new DCreditos((Frame) SwingUtilities.getWindowAncestor(this), true, Main.emf);
        dCreditos.abrir(cd);
        actualizar();
    }
}
