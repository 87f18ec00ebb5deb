/*
 * Gives a potion two independent prices. The sale price is fixed at 1.5 for night vision and
 * healing; otherwise it scales the ingredient value by prixBase / tempsBase. The TDP price
 * averages three values: the ingredient, the bottle, and a twentieth of the blaze powder.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Potion extends Item {
    private final double valueIngredient;
    private final double valueBlazePowder;
    private final double valueFiole;

    public Potion(String name, double valueIngredient, double valueBlazePowder, double valueFiole) {
        super(name, Potion.class.getSimpleName());
        this.valueIngredient = valueIngredient;
        this.valueBlazePowder = valueBlazePowder;
        this.valueFiole = valueFiole;
        this.calculerPrix();
    }

    private double getPrixTDM() {
        return switch (this.nom) {
            case "POTION_OF_NIGHT_VISION", "POTION_OF_HEALING" -> 1.5;
            default -> (double) Math.round(BaseValue.prixBase / ((BaseValue.tempsBase / this.valueIngredient)) * 100) / 100;
        };
    }

    @Override
    public void calculerPrix() {
        this.prix = this.getPrixTDM();
        // For example, powder 2, ingredient 1 and bottle 0.5 give (0.1 + 1 + 0.5) / 3 = 0.533,
        // which rounds to 0.53.
        this.prixTDP = (double) (Math.round(((this.valueBlazePowder / 20) + this.valueIngredient + this.valueFiole) / 3 * 100)) / 100;
    }
}
