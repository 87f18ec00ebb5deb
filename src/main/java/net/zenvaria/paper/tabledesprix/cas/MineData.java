/*
 * Prices a block from its break time within an hour, as prixBase * timeBreak / 3600. The TDP price
 * uses a fixed level of 200, which multiplies prix by 1.4.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class MineData extends Item {
    private final double timeBreak;

    public MineData(String nom, double timeBreak) {
        super(nom, MineData.class.getSimpleName());
        this.timeBreak = timeBreak;
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        this.prix = (double) Math.round((BaseValue.prixBase / (3600 / this.timeBreak)) * 100) / 100;
        // For example, a prix of 0.50 gives 0.50 + 0.50 * 0.4 = 0.70.
        this.prixTDP = (double) Math.round((this.prix + (this.prix * 200 * 0.002)) * 100) / 100;
    }
}
