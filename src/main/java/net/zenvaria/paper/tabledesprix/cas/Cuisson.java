/*
 * Prices a smelted item as the ingredient value plus a per-item share of the fuel price, and sets
 * prix to that sum without the profit margin. Gold, iron and copper ingots instead copy prix from
 * the matching raw item in the Economie singleton and take prixTDP from getException.
 */
package net.zenvaria.paper.tabledesprix.cas;

import java.util.List;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Economie;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Cuisson extends Item {

    private final double valueIngredient;
    private final double fuelPrice;

    public Cuisson(String name, double valueIngredient, double fuelPrice) {
        super(name, Cuisson.class.getSimpleName());
        this.valueIngredient = valueIngredient;
        // A fuel price of 0 falls back to 0.25 per item; any other price is divided by 8, so 2.00
        // also gives 0.25.
        this.fuelPrice = (fuelPrice == 0.0) ? 0.25 : fuelPrice / 8;
        calculerPrix();
    }

    // Exceptions: Or, Fer, Cuivre
    private double getException() {
        // Copper ingots get a fixed prixTDP of 0.22, while gold and iron use the rounded sum.
        if (nom.equalsIgnoreCase("COPPER_INGOT")) {
            return 0.22;
        }

        return Math.round((valueIngredient + fuelPrice) * 100) / 100.0;
    }

    @Override
    public void calculerPrix() {
        if (List.of("GOLD_INGOT", "IRON_INGOT", "COPPER_INGOT").contains(nom)){
            // The raw name is RAW_ plus the part before the first underscore, so IRON_INGOT looks
            // up RAW_IRON. If no such item is in the singleton yet, prix falls back to the rounded
            // sum with no margin removed.
            Economie.getInstance().getItems().values().stream().filter(item -> item.getNom().equalsIgnoreCase("RAW_"+nom.split("_")[0])).findFirst().ifPresentOrElse(item -> this.prix = item.getPrix(), () -> this.prix = Math.round((valueIngredient + fuelPrice) * 100) / 100.0);
            prixTDP = getException();
            return;
        }

        // With an ingredient of 1.00, a fuel share of 0.25 and base_renta_lvl 50, prixTDP is 1.25
        // and prix is 1.25 / 1.1 ≈ 1.136, stored as 1.14.
        prix = Math.round(((valueIngredient + fuelPrice) / (1 + BaseValue.base_renta_lvl * 0.002)) * 100) / 100.0;
        prixTDP = Math.round((valueIngredient + fuelPrice) * 100) / 100.0;
    }
}
