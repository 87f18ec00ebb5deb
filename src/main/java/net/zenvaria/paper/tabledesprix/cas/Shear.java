/*
 * Prices a sheared item at the shears item price plus 0.5 percent, rounded to cents. The TDP price
 * equals the sale price.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Shear extends Item {
    private final double prixItemShear;
    private static final double coefShear = 0.005;

    public Shear(String nom, double prixItemShear) {
        super(nom, Shear.class.getSimpleName());
        this.prixItemShear = prixItemShear;
        this.calculerPrix();
    }

    // Utilise un prix par défaut pour l'item tondu
    public Shear(String nom) {
        super(nom, Shear.class.getSimpleName());
        this.prixItemShear = 0.50;
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // With the default of 0.50, the result 0.5025 rounds back to 0.50, so the extra 0.5
        // percent can disappear on small prices.
        this.prix = (double) Math.round((prixItemShear * (1 + coefShear)) * 100) / 100;
        this.prixTDP = this.prix;
    }
}
