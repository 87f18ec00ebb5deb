/*
 * Uses a caller-supplied price, rounded to cents, as prixTDP and leaves prix at 0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class CasParCas extends Item {

    private final double currentPrice;

    public CasParCas(String nom, double currentPrice) {
        super(nom, CasParCas.class.getSimpleName());
        this.currentPrice = currentPrice;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        prix = 0.0;
        // A price of 3.456 is stored as 3.46.
        prixTDP = Math.round(currentPrice * 100.0) / 100.0;
    }
}
