/*
 * Prices a grown item from its per-name growth time, relative to the base time and base price in
 * BaseValue, then adds the profit margin for prixTDP.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Culture extends Item {

    /**
     * Shared time used for all four seed kinds.
     */
    private static final double TEMPS_DE_PLACEMENT = 0.4575;

    public Culture(String nom) {
        super(nom, Culture.class.getSimpleName());
        calculerPrix();
    }

    /**
     * Unlisted names return 0.
     */
    private double getTimeCulture() {
        return switch (nom) {
            case "BROWN_MUSHROOM", "RED_MUSHROOM" -> 0.14301035425;
            case "SEA_PICKLE" -> 0.22;
            case "KELP" -> 0.1747025;
            case "WHEAT_SEEDS", "PUMPKIN_SEEDS", "MELON_SEEDS", "BEETROOT_SEEDS" -> TEMPS_DE_PLACEMENT;
            case "CHORUS_FLOWER" -> 0.95875;
            case "PUMPKIN" -> 0.2553715;
            case "MELON", "MELON_SLICE" -> 0.2662356;
            case "VINE", "GLOW_LICHEN" -> 0.07625;
            case "WHEAT" -> 0.1913279;
            case "NETHER_WART" -> 0.21438175;
            case "CARROT" -> 0.1989029;
            case "POTATO" -> 0.1932601;
            case "CHORUS_FRUIT" -> 0.5303823;
            case "BEETROOT" -> 0.27501165;
            case "SWEET_BERRIES", "GLOW_BERRIES" -> 0.19772365;
            case "COCOA_BEANS" -> 0.6580861;
            case "SUGAR_CANE" -> 0.053240475;
            default -> 0.00;
        };
    }

    @Override
    public void calculerPrix() {
        // Equals prixBase × time / tempsBase. With prixBase 100 and tempsBase 10, SEA_PICKLE's
        // 0.22 gives 100 / (10 / 0.22) = 2.20, or 2.42 as prixTDP at base_renta_lvl 50. A time of
        // 0 makes the inner division infinite when tempsBase is positive, so the price comes out
        // 0.
        prix = Math.round((BaseValue.prixBase / (BaseValue.tempsBase / getTimeCulture())) * 100.0) / 100.0;
        prixTDP = Math.round((prix + prix * BaseValue.base_renta_lvl * 0.002) * 100.0) / 100.0;
    }
}
