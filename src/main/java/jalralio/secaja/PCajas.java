/*
 * A static slot holding the register that Main.conectar reads as row 1.
 */
package jalralio.secaja;

import jalralio.smodulos.jpa.Caja;

/**
 * The cash registers; cajaSel is the open one that payments go to, set by the program start.
 */
public class PCajas {
    public static Caja cajaSel;
}
