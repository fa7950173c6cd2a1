/*
 * A Swing dialog that records a payment (abono) against a client's credit debt. agregar loads the
 * debt and its balance and creates a fresh zero AbonoCliente, then shows the dialog. The text
 * fields are tied to those values by beansbinding, and the property setters fire change events
 * that keep the fields current. guardar checks the amount, asks DCambio for change on cash
 * payments, and then runs guardarAbono on a GlassPaneWorker background thread. guardarAbono does
 * all its writes in one transaction on the TipoPago controller's EntityManager: the payment type,
 * the credit-paid mark when the whole balance is paid, the abono and a Movimiento with its caja
 * and history entries. After the commit it refreshes DCreditos and prints a receipt.
 */
package jalralio.seclientecred;

import java.awt.Color;
import java.math.RoundingMode;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.RollbackException;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import jalralio.secaja.PCajas;
import jalralio.smodulos.CreditoDeuda;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.controller.CajaController;
import jalralio.smodulos.controller.CreditoClienteController;
import jalralio.smodulos.controller.MonedaController;
import jalralio.smodulos.controller.MovimientoController;
import jalralio.smodulos.controller.TipoPagoController;
import jalralio.smodulos.jpa.AbonoCliente;
import jalralio.smodulos.jpa.Moneda;
import jalralio.smodulos.jpa.Movimiento;
import jalralio.smodulos.jpa.TipoPago;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;
import jalralio.sutil.com.GlassPaneWorker;
import jalralio.system.CurrencySystem;

/**
 * Dialogo que ingresa el abono a la cuenta del cliente.
 */

public final class DAbono extends javax.swing.JDialog{
    
    /**
     * The constructor gives each of these controllers, and monedaController, the dialog's
     * EntityManagerFactory before any of them is used.
     */
    private TipoPagoController tipoPagoController = new TipoPagoController();
    private CreditoClienteController creditoClienteController = new CreditoClienteController();
    private MovimientoController movimientoController = new MovimientoController();
    private CajaController cajaController = new CajaController();
    /**
     * Filled once by the constructor. guardarAbono picks one by combo index: 0 tpEfec (id 1), 1
     * tpCheq (id 2), 2 tpVale (id 5), 3 tpTarj (id 6), 4 tpTran (id 4).
     */
    private TipoPago tpEfec, tpCheq, tpVale, tpTran, tpTarj;
    private EntityManagerFactory emf;
    /**
     * The debt being paid, set by agregar. Its CreditoCliente goes onto the new abono, is marked
     * paid on a full payment, and is used to read the debt again after the commit.
     */
    private CreditoDeuda creditoDeuda;
    public static final String PROP_CREDITODEUDA = "creditoDeuda";
    /**
     * Copied from the debt in agregar. guardar rejects any abono above it, and an abono equal to
     * it takes the credit-paid path in guardarAbono.
     */
    private java.math.BigDecimal saldo;
    public static final String PROP_SALDO = "saldo";
    /**
     * The abono being edited. tfAbono and tfCom write its total and comentario through the
     * bindings, and a null aclId marks it as not yet stored.
     */
    private AbonoCliente abonoCliente;
    public static final String PROP_ABONOCLIENTE = "abonoCliente";
    /**
     * The owning dialog. After each commit it is asked to refresh its payments and to print the
     * receipt.
     */
    private DCreditos dCred;
    /**
     * Built once in the constructor and reused for every cash payment.
     */
    private DCambio dCambio;
    private java.awt.Frame parent;

    private MonedaController monedaController = new MonedaController();
    
    /**
     * initComponents runs first so the bindings exist before any property is set. The escape
     * listener is added before that.
     */
    public DAbono(java.awt.Frame parent, boolean modal, javax.persistence.EntityManagerFactory emf, DCreditos dc) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        
        initComponents();
        
        dCambio = new DCambio(parent, true);

        this.parent = parent;
        dCred = dc;
        this.emf = emf;

        tipoPagoController.setEntityManagerFactory(emf);
        creditoClienteController.setEntityManagerFactory(emf);
        movimientoController.setEntityManagerFactory(emf);
        cajaController.setEntityManagerFactory(emf);
        monedaController.setEntityManagerFactory(emf);
        
        // These lookups use tipoPagoController's factory, which is set just above, so they must
        // stay after the setEntityManagerFactory calls.
        tpCheq = (TipoPago) tipoPagoController.find(2);
        tpEfec = (TipoPago) tipoPagoController.find(1);
        tpTran = (TipoPago) tipoPagoController.find(4);
        tpVale = (TipoPago) tipoPagoController.find(5);
        tpTarj = (TipoPago) tipoPagoController.find(6);
    }

    public AbonoCliente getAbonoCliente() {
        return abonoCliente;
    }

    /**
     * Each setter fires a property change so the READ_WRITE bindings refresh their text fields.
     * Assigning the field directly would leave the old text on screen.
     */
    public void setAbonoCliente(AbonoCliente abonoCliente) {
        AbonoCliente oldAbonoCliente = this.abonoCliente;
        this.abonoCliente = abonoCliente;
        firePropertyChange(PROP_ABONOCLIENTE, oldAbonoCliente, abonoCliente);
    }

    public java.math.BigDecimal getSaldo() {
        return saldo;
    }

    /**
     * Firing the change keeps the read-only tfSaldo in step with the balance that guardar checks
     * against.
     */
    public void setSaldo(java.math.BigDecimal saldo) {
        java.math.BigDecimal oldSaldo = this.saldo;
        this.saldo = saldo;
        firePropertyChange(PROP_SALDO, oldSaldo, saldo);
    }

    public CreditoDeuda getCreditoDeuda() {
        return creditoDeuda;
    }

    /**
     * Fires a change like the other setters, although no field in initComponents is bound to this
     * property.
     */
    public void setCreditoDeuda(CreditoDeuda creditoDeuda) {
        CreditoDeuda oldCreditoDeuda = this.creditoDeuda;
        this.creditoDeuda = creditoDeuda;
        firePropertyChange(PROP_CREDITODEUDA, oldCreditoDeuda, creditoDeuda);
    }

    /**
     * Muestra el dialogo para crear un nuevo abono a la cuenta de un
     * cliente.
     * 
     * @param cd
     */
    public void agregar(CreditoDeuda cd){
        // Setting null and then the new instance fires two changes, so the bound fields clear and
        // then show the new abono.
        setCreditoDeuda(cd);
        setSaldo(cd.getDeuda());
        setAbonoCliente(null);
        // A new abono starts with no id, a zero total of scale 2 and an empty comment.
        // guardarAbono therefore treats it as a new abono.
        AbonoCliente ac = new AbonoCliente(null, null, java.math.BigDecimal.ZERO.setScale(2), "");
        ac.setCreditoCliente(cd.getCreditoCliente());
        setAbonoCliente(ac);
        cbTipoPago.setSelectedIndex(0);
        // Each new abono starts on "Efectivo", which is index 0 and maps to tpEfec.
        cbTipoPago.requestFocus();
        this.setLocationRelativeTo(getParent());
        // If the dialog was built modal, this call blocks the caller until the dialog is hidden.
        this.setVisible(true);
    }

    /**
     * Runs on the worker thread started by guardar, which is why all UI work here goes through
     * invokeAndWait or invokeLater. The same EntityManager is passed to the credit, movement and
     * caja writes, so one commit or rollback covers all of them.
     */
    public void guardarAbono() {
        
        EntityManager em = tipoPagoController.getEntityManager();
        
        try {

            em.getTransaction().begin();

            Movimiento m = null;
            
            // Every case builds the same kind of movement. It carries the abono total, the chosen
            // TipoPago and the caja currently selected in PCajas.cajaSel. An index outside 0 to 4
            // leaves m null, and then no movement is stored.
            switch (cbTipoPago.getSelectedIndex()){
                case 0://'Efectivo'
                    abonoCliente.setTipoPago(tpEfec);
                    m = new Movimiento(null,abonoCliente.getTotal(),"", 1, 1);
                    m.setTipoPago(tpEfec);
                    m.setCaja(PCajas.cajaSel);
                break;
                case 1://'Cheque'
                    abonoCliente.setTipoPago(this.tpCheq);
                    m = new Movimiento(null,abonoCliente.getTotal(),"", 1, 1);
                    m.setTipoPago(tpCheq);
                    m.setCaja(PCajas.cajaSel);
                break;
                case 2://'Vales'
                    abonoCliente.setTipoPago(this.tpVale);
                    m = new Movimiento(null,abonoCliente.getTotal(),"", 1, 1);
                    m.setTipoPago(tpVale);
                    m.setCaja(PCajas.cajaSel);
                break;
                case 3://'Tarjeta'
                    abonoCliente.setTipoPago(this.tpTarj);
                    m = new Movimiento(null,abonoCliente.getTotal(),"", 1, 1);
                    m.setTipoPago(tpTarj);
                    m.setCaja(PCajas.cajaSel);
                break;
                case 4://'Transferencia'
                    abonoCliente.setTipoPago(this.tpTran);
                    m = new Movimiento(null,abonoCliente.getTotal(),"", 1, 1);
                    m.setTipoPago(tpTran);
                    m.setCaja(PCajas.cajaSel);
                break;
            }

            // Only an abono without an id is written. One that already has an id goes straight to
            // the commit, and the only change to it is the tipoPago set above.
            if (abonoCliente.getAclId() == null){

                // compareTo ignores scale, so a total of 100.0 against a saldo of 100.00 counts as
                // paying the whole debt.
                if (abonoCliente.getTotal().compareTo(saldo) == 0){

                    // Answering No throws RollbackException, and the catch below turns it into a
                    // rollback of the transaction begun above. The dialog stays open because the
                    // hide at the end is skipped. The question is asked on the event thread.
                    final int[] respuesta = new int[1];
                    SwingUtilities.invokeAndWait(() -> respuesta[0] = JOptionPane.showConfirmDialog(this, "El crédito quedará pagado estás seguro de aplicarlo?", "Mensaje", JOptionPane.YES_NO_OPTION));
                    if (respuesta[0] != JOptionPane.YES_OPTION)
                        throw new RollbackException();

                    //proceso en el caso de que el total del abono sea igual al total de la
                    //deuda por lo tanto el crédito esta pagado.
                    creditoClienteController.creditoPagado(creditoDeuda.getCreditoCliente(), em);

                }

                // The date comes from the history controller's system date, not from the local
                // clock.
                abonoCliente.setFecha(HistorialAuxiliar.historialController.getSystemDate());

                em.persist(abonoCliente);
                // The flush sends the insert now, so the abono has its id before the movement
                // links to it.
                em.flush();

                // m stays null only when the switch above matched no case.
                if (m != null){
                    m.setAbonoCliente(abonoCliente);
                    m.setComentario(abonoCliente.getComentario());
                    guardarMovimiento(m, em);
                }

            }

            em.getTransaction().commit();

            // This runs only after the commit. The debt is read again, and a receipt is printed
            // only if a CreditoDeuda is still returned. A printing failure leaves the committed
            // payment as it is. The dialogs are updated on the event thread.
            SwingUtilities.invokeAndWait(() -> dCred.actualizarAbonos());
            CreditoDeuda cd = creditoClienteController.getCreditoDeuda(creditoDeuda.getCreditoCliente());
            if (cd != null){
                try {
                    dCred.imprimirRecibo(cd);
                } catch (Exception e) {
                }
            }

            // The dialog is hidden on the event thread, and only once the save path has reached
            // this point.
            SwingUtilities.invokeLater(() -> this.setVisible(false));
            
        } catch (RollbackException e) {
            // Nothing was stored, so the abono is new again for the next save. Answering No
            // leaves the transaction active, a failed commit has already ended it.
            abonoCliente.setAclId(null);
            if (em.getTransaction().isActive())
                em.getTransaction().rollback();
            else
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, "No se pudo guardar el abono", "Mensaje", JOptionPane.ERROR_MESSAGE));
        } catch (Exception ex) {
            // Every failure other than RollbackException is logged at SEVERE before it is handled.
            java.util.logging.Logger.getLogger(DAbono.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            // A failure before the commit undoes every write. One after it leaves the stored
            // abono, which a second save does not write again.
            if (em.getTransaction().isActive()){
                em.getTransaction().rollback();
                abonoCliente.setAclId(null);
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, "No se pudo guardar el abono", "Mensaje", JOptionPane.ERROR_MESSAGE));
            }
        }
        
    }

    /**
     * Runs on the event thread from the button or Enter in tfAbono. With a saldo of 150.00, a
     * total of 0 is rejected, 150.01 is rejected, and 150.00 passes and later asks to confirm the
     * credit as paid.
     */
    public void guardar(){
        
        //el abono debe ser mayor a cero
        if (abonoCliente.getTotal().compareTo(java.math.BigDecimal.ZERO)<=0){
            JOptionPane.showMessageDialog(this,"El abono debe ser mayor a cero","Mensaje",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        //este if es para evitar ingresar un abono mayor a la deuda.
        if (abonoCliente.getTotal().compareTo(saldo)>0){
            JOptionPane.showMessageDialog(this,"El abono debe ser menor o igual al saldo","Mensaje",JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // The system currency is passed to DCambio so it can show the change in that currency.
        Moneda m = CurrencySystem.getMoneda();
        // Non-cash payments keep status 1 and go straight to saving. For cash, DCambio's result
        // decides, and only -1 stops the save.
        int status = 1;
        if (cbTipoPago.getSelectedIndex() == 0) //abono en efectivo
            status = dCambio.abrir(abonoCliente.getTotal().setScale(2, java.math.RoundingMode.HALF_UP), m);

        if (status != -1){

            // Rounding happens after the balance check. A total of 99.995 against a saldo of
            // 100.00 passes, becomes 100.00 and takes the paid path, while 100.004 is rejected
            // even though it would round to 100.00.
            abonoCliente.setTotal(abonoCliente.getTotal().setScale(2, RoundingMode.HALF_UP));
            
             // guardarAbono runs off the event thread, so the dialog stays responsive while the
             // transaction runs.
             GlassPaneWorker worker = new GlassPaneWorker() {

                @Override
                protected Object doInBackground() throws Exception {
                    guardarAbono();

                    return null;
                }
            };

            // Covers the dialog with a translucent grey glass pane (alpha 180) that shows the
            // saving message while the worker runs.
            worker.execute( new Color(235,235,235,180), this, "Guardando Abono...",null);
        }
        
    }
       
    /**
     * Must be called inside the caller's active transaction on the same EntityManager. This method
     * never begins, commits or rolls back anything.
     */
    public void guardarMovimiento(Movimiento m, EntityManager em){
        em.persist(m);
        // The flush makes sure the movement is inserted and has its id before the caja update and
        // the history entry use m.getMovId().
        em.flush();

        // Writes the movement's toString to standard output on every save.
        System.out.println("Movimiento: " + m);

        // Applies the movement to the currently selected caja within the same transaction.
        cajaController.movimientoCaja(PCajas.cajaSel, m, em);

        //PROCESO QUE REGISTRE LAS OPERACIONES EN EL HISTORIAL.
        HistorialAuxiliar.historialController.create(0, Movimiento.class.getSimpleName(), m.getMovId(), em);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects the three bindings below, and none of them takes effect until
        // bindingGroup.bind() at the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        tfAbono = new javax.swing.JTextField();
        lBuscar2 = new javax.swing.JLabel();
        lBuscar4 = new javax.swing.JLabel();
        cbTipoPago = new javax.swing.JComboBox();
        lBuscar3 = new javax.swing.JLabel();
        tfSaldo = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        lBuscar5 = new javax.swing.JLabel();
        tfCom = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        bGuardar = new javax.swing.JButton();

        // Closing the window disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Abono");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N

        tfAbono.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfAbono.setName("tfAbono"); // NOI18N
        // READ_WRITE binding: what the user types flows into abonoCliente.total, which guardar
        // then validates. A null or unreadable total is shown as an empty field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${abonoCliente.total}"), tfAbono, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tfAbono.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                tfAbonoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                tfAbonoFocusLost(evt);
            }
        });
        // Pressing Enter in the amount field saves, the same as the Guardar button.
        tfAbono.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfAbonoActionPerformed(evt);
            }
        });

        lBuscar2.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seclientecred/resources/money16.png"))); // NOI18N
        lBuscar2.setText("Abono:");
        lBuscar2.setName("lBuscar2"); // NOI18N

        lBuscar4.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lBuscar4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seclientecred/resources/onebit16.png"))); // NOI18N
        lBuscar4.setText("Tipo:");
        lBuscar4.setName("lBuscar4"); // NOI18N

        cbTipoPago.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        // The item order must match the switch cases in guardarAbono. Reordering these items
        // changes which TipoPago is stored.
        cbTipoPago.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Efectivo", "Cheque", "Vales", "Tarjeta", "Transferencia" }));
        cbTipoPago.setName("cbTipoPago"); // NOI18N

        lBuscar3.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seclientecred/resources/expired16.png"))); // NOI18N
        lBuscar3.setText("Saldo:");
        lBuscar3.setName("lBuscar3"); // NOI18N

        // The binding is READ_WRITE, but the field is neither editable nor focusable, so in
        // practice it only displays the balance.
        tfSaldo.setEditable(false);
        tfSaldo.setColumns(5);
        tfSaldo.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfSaldo.setFocusable(false);
        tfSaldo.setName("tfSaldo"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${saldo}"), tfSaldo, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jSeparator1.setName("jSeparator1"); // NOI18N

        lBuscar5.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        lBuscar5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seclientecred/resources/show16.png"))); // NOI18N
        lBuscar5.setText("Refer:");
        lBuscar5.setName("lBuscar5"); // NOI18N

        tfCom.setFont(new java.awt.Font("Lucida Sans", 1, 12)); // NOI18N
        tfCom.setName("tfCom"); // NOI18N
        // The comentario typed here is also copied onto the Movimiento as its comment when the
        // abono is saved.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${abonoCliente.comentario}"), tfCom, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tfCom.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                tfComFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                tfComFocusLost(evt);
            }
        });
        tfCom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tfComActionPerformed(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);

        bGuardar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seclientecred/resources/save16.png"))); // NOI18N
        // Alt+G fires the same save as clicking the button.
        bGuardar.setMnemonic('G');
        bGuardar.setText("Guardar");
        bGuardar.setToolTipText("");
        bGuardar.setName("bGuardar"); // NOI18N
        bGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bGuardarActionPerformed(evt);
            }
        });
        jPanel1.add(bGuardar);

        // Labels sit in a left column with their fields on the right. From top to bottom the rows
        // are: saldo, separator, tipo, abono, refer, and then the button panel.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lBuscar4)
                    .addComponent(lBuscar2)
                    .addComponent(lBuscar5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tfCom)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(cbTipoPago, 0, 176, Short.MAX_VALUE)
                            .addComponent(tfAbono))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(6, 6, 6))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(lBuscar3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tfSaldo, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(255, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jSeparator1)
                .addContainerGap())
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar3)
                    .addComponent(tfSaldo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lBuscar4)
                    .addComponent(cbTipoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar2)
                    .addComponent(tfAbono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lBuscar5)
                    .addComponent(tfCom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The bindings are bound only after the layout is built, so the fields show the bean
        // values from this point on.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

private void tfAbonoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfAbonoFocusGained
        Focus.gainFocus(evt);
}//GEN-LAST:event_tfAbonoFocusGained

private void tfAbonoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfAbonoFocusLost
        Focus.looseFocus(evt);
}//GEN-LAST:event_tfAbonoFocusLost

/**
 * Both this button and Enter in tfAbono go through guardar, so they share the same validation.
 */
private void bGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bGuardarActionPerformed
    guardar();
}//GEN-LAST:event_bGuardarActionPerformed

private void tfAbonoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfAbonoActionPerformed
    guardar();
}//GEN-LAST:event_tfAbonoActionPerformed

/**
 * These tfCom handlers do nothing, but the listeners in initComponents stay attached to them.
 */
private void tfComActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tfComActionPerformed
    
}//GEN-LAST:event_tfComActionPerformed

private void tfComFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfComFocusGained

}//GEN-LAST:event_tfComFocusGained

private void tfComFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tfComFocusLost

}//GEN-LAST:event_tfComFocusLost

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bGuardar;
    /**
     * The selected index here is the only input guardarAbono uses to choose the payment type.
     */
    private javax.swing.JComboBox cbTipoPago;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lBuscar2;
    private javax.swing.JLabel lBuscar3;
    private javax.swing.JLabel lBuscar4;
    private javax.swing.JLabel lBuscar5;
    private javax.swing.JPanel pCont;
    private javax.swing.JTextField tfAbono;
    private javax.swing.JTextField tfCom;
    private javax.swing.JTextField tfSaldo;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
