/*
 * Uses the same formula as Nether mining: prixBase * 12.98 / tempsBase, divided by the rarity
 * coefficient and rounded to cents. The one exception is DEEPSLATE_EMERALD_ORE, which is pinned to
 * the full base price.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class MineOverworld extends Item {
    // Temps moyen entre 2 casses
    private static final double AVERAGE_TIME_BETWEEN_2_BREAK = 12.98;

    private final double coefDeRareter;

    public MineOverworld(String nom, double coefDeRareter) {
        super(nom, MineOverworld.class.getSimpleName());
        this.coefDeRareter = coefDeRareter;
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // This is an exact name match. That path skips both rounding and the coefficient, but the
        // TDP markup below still applies.
        if (this.nom.equals("DEEPSLATE_EMERALD_ORE"))
            this.prix = BaseValue.prixBase;
        else
            this.prix = (double) Math.round(BaseValue.prixBase / (BaseValue.tempsBase / MineOverworld.AVERAGE_TIME_BETWEEN_2_BREAK) / this.coefDeRareter * 100) / 100;

        this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
