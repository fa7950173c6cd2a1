/*
 * A static holder for the currency that Main.conectar reads as row 1.
 */
package jalralio.system;

import jalralio.smodulos.jpa.Moneda;

/**
 * The program's currency, set by the program start.
 */
public class CurrencySystem {
    private static Moneda moneda;

    public static Moneda getMoneda() {
        return moneda;
    }

    public static void setMoneda(Moneda moneda) {
        CurrencySystem.moneda = moneda;
    }
}
