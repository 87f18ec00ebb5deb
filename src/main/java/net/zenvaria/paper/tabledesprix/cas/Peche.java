/*
 * Prices a catch from the average of 24.33 s between catches, divided by a per-item rarity
 * coefficient. A larger coefficient lowers the price. LILY_PAD has a fixed TDP price of 2.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Peche extends Item {
    // Temps moyen entre 2 prises
    private static final double AVERAGE_TIME_BETWEEN_2_FISH = 24.33;

    public Peche(String nom) {
        super(nom, Peche.class.getSimpleName());
        this.calculerPrix();
    }

    private double getCoefDeRareter() {
        // COD, at 50.7, is the cheapest catch. INK_SAC, at 0.04, costs about 1268 times as much
        // before rounding.
        return switch (this.nom) {
            case "COD" -> 50.7;
            case "SALMON" -> 21.1;
            case "TROPICAL_FISH" -> 1.7;
            case "PUFFERFISH" -> 11;
            case "BOW", "ENCHANTED_BOOK", "NAME_TAG", "NAUTILUS_SHELL", "SADDLE" -> 1.8833;
            case "FISHING_ROD" -> 1.9833;
            case "LILY_PAD" -> 0.6;
            case "BAMBOO", "BOWL", "LEATHER", "LEATHER_BOOTS", "ROTTEN_FLESH", "WATER_BOTTLE", "BONE", "TRIPWIRE_HOOK" ->
                    0.4;
            case "STICK", "STRING" -> 0.2;
            case "INK_SAC" -> 0.04;
            default -> 0;
        };
    }

    @Override
    public void calculerPrix() {
        // This is prixBase * 24.33 / tempsBase / coefficient, rounded to cents once.
        this.prix = (double) Math.round(BaseValue.prixBase / (BaseValue.tempsBase / Peche.AVERAGE_TIME_BETWEEN_2_FISH) / this.getCoefDeRareter() * 100) / 100;
        if (this.nom.equals("LILY_PAD"))
            this.prixTDP = 2;
        else
            this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
