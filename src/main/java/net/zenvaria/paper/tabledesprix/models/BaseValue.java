/*
 * Holds global pricing parameters as mutable statics that item classes read when they compute
 * prices, so a setter only affects items priced after it is called.
 */
package net.zenvaria.paper.tabledesprix.models;

public class BaseValue {
    public static int prixBase = 6000;
    public static int tempsBase = 3600;
    public static int base_renta_lvl = 200;
    public static final double CoefErreurHumaineFictive = 0.7;

    public static void setPrixBase(int prixBase) {
        BaseValue.prixBase = prixBase;
    }

    public static void setTempsBase(int tempsBase) {
        BaseValue.tempsBase = tempsBase;
    }

    public static void setBase_renta_lvl(int base_renta_lvl) {
        BaseValue.base_renta_lvl = base_renta_lvl;
    }
}
