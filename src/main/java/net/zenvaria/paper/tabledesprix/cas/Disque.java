/*
 * Prices disc items from a fixed base of 50 scaled by 10, divided by 9 for DISC_FRAGMENT_5; only
 * that fragment gets a nonzero prix.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Disque extends Item {
    private static final double prixV2 = 50.0;
    private final double coefFragment;

    public Disque(String nom) {
        super(nom, Disque.class.getSimpleName());
        this.coefFragment = (nom.equals("DISC_FRAGMENT_5")) ? 9.0 : 1.0;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // The fragment gives 500 / 9 ≈ 55.56, and any other name gives 500.00.
        double price = Math.round((prixV2 * 10) / coefFragment * 100) / 100.0;
        prix = (nom.equals("DISC_FRAGMENT_5")) ? price : 0.0;
        prixTDP = price;
    }
}
