/*
 * Prices amethyst items from a fixed per-name table and adds the profit margin to get prixTDP.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Amethyste extends Item {
    public Amethyste(String nom) {
        super(nom, Amethyste.class.getSimpleName());
        calculerPrix();
    }

    /**
     * Unlisted names price at 0, which makes prixTDP 0 as well.
     */
    private double getTDMPrice() {
        return switch (nom) {
            case "AMETHYST_SHARD" -> 1.25;
            case "SMALL_AMETHYST_BUD" -> 2.00;
            case "MEDIUM_AMETHYST_BUD" -> 3.00;
            case "LARGE_AMETHYST_BUD" -> 4.00;
            case "AMETHYST_CLUSTER" -> 5.00;
            default -> 0.00;
        };
    }

    @Override
    public void calculerPrix() {
        prix = getTDMPrice();
        // The margin factor is 1 + base_renta_lvl × 0.002, rounded to cents: at level 50 a shard's
        // 1.25 becomes 1.375, stored as 1.38.
        prixTDP = Math.round((prix + prix * BaseValue.base_renta_lvl * 0.002) * 100.0) / 100.0;
    }
}
