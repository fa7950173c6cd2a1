/*
 * A static controller shared by its callers, usable only after Main.conectar hands it the factory.
 */
package jalralio.smodulos;

import jalralio.smodulos.controller.HistorialController;

/**
 * Holds the one history controller; the program start gives it the factory.
 */
public class HistorialAuxiliar {
    public static final HistorialController historialController = new HistorialController();
}
