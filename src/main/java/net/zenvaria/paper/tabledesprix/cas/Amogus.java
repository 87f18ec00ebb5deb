/*
 * Gives every item of this category the same price, a base of 0.5 times a rarity coefficient of
 * 1.0, plus the usual margin for prixTDP.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Amogus extends Item {
    // Impostors cas
    private static final double prixDeBase = 0.5;
    private static final double coefRarete = 1.0;
    public Amogus(String nom) {
        super(nom, Amogus.class.getSimpleName());
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        prix = Math.round((prixDeBase * coefRarete) * 100) / 100.0;
        // With base_renta_lvl 50, 0.5 × 1.1 = 0.55.
        prixTDP = Math.round((prix + prix * BaseValue.base_renta_lvl * 0.002) * 100.0) / 100.0;
    }
}
