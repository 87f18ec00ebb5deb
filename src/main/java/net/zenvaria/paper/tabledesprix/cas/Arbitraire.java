/*
 * Takes a hand-set price as prixTDP and derives prix as a quarter of it.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Arbitraire extends Item {

    private final double prixArbitraire;

    public Arbitraire(String nom, double itemPrice) {
        super(nom, Arbitraire.class.getSimpleName());
        this.prixArbitraire = itemPrice;
        calculerPrix();
    }

    /**
     * The single-argument form prices the item at 0 and labels its category Arbitraire(0) instead
     * of the class name.
     */
    public Arbitraire(String nom) {
        super(nom, "Arbitraire(0)");
        this.prixArbitraire = 0.0;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        prix = Math.round((prixArbitraire * 0.25) * 100.0) / 100.0;
        // prixTDP keeps the given value unrounded; a price of 10 gives prix 2.50.
        prixTDP = prixArbitraire;
    }
}
