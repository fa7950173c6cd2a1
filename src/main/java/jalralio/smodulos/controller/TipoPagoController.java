/*
 * Controller for payment types, offering only the inherited lookup by id.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.TipoPago;

public class TipoPagoController extends AbstractController {
    public TipoPagoController() {
        super(TipoPago.class);
    }
}
