/*
 * Controller for currencies; Main.conectar uses its find to load row 1.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Moneda;

public class MonedaController extends AbstractController {
    public MonedaController() {
        super(Moneda.class);
    }
}
