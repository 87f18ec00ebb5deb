/*
 * Prices this item from the given prixBuche: prixTDP is that price rounded to cents, and prix is
 * 20 % of it.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Ecorcage extends Item {

    private static final double COEF_ECORCAGE = 0.2;

    private final double prixBuche;

    public Ecorcage(String nom, double prixBuche) {
        super(nom, Ecorcage.class.getSimpleName());
        this.prixBuche = prixBuche;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // A prixBuche of 1.50 gives prix 0.30.
        prix = Math.round((prixBuche * COEF_ECORCAGE) * 100) / 100.0;
        prixTDP = Math.round(prixBuche * 100) / 100.0;
    }
}
