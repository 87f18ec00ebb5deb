/*
 * Prices a Nether block as the share of prixBase earned at an average of 12.98 s per break,
 * divided by its rarity coefficient. The usual TDP markup is then added.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class MineNether extends Item {
    // Temps moyen entre 2 casses
    private static final double AVERAGE_TIME_BETWEEN_2_BREAK = 12.98;

    private final double coefDeRareter;

    public MineNether(String nom, double coefDeRareter) {
        super(nom, MineNether.class.getSimpleName());
        this.coefDeRareter = coefDeRareter;
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // A coefficient of 2 halves the price. The whole expression is rounded to cents once,
        // after the division.
        this.prix = (double) Math.round(BaseValue.prixBase / (BaseValue.tempsBase / MineNether.AVERAGE_TIME_BETWEEN_2_BREAK) / this.coefDeRareter * 100) / 100;
        this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
