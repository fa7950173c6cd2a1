/*
 * Controller for movements, offering only the inherited lookup by id.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Movimiento;

public class MovimientoController extends AbstractController {
    public MovimientoController() {
        super(Movimiento.class);
    }
}
