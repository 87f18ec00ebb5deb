/*
 * Gives every grass item the same flat price of 0.50, with the TDP price derived from it by the
 * profitability markup.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Herbe extends Item {

    /**
     * Le coef de rareté ne compte pas dans le calcul pour les herbes
     */
    private static final double prixDeBase = 0.50;
    /**
     * Kept at 1 so that multiplying by it leaves the base price unchanged.
     */
    private static final double coefRarete = 1;

    public Herbe(String nom) {
        super(nom, Herbe.class.getSimpleName());
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        this.prix = (double) Math.round((prixDeBase * coefRarete) * 100) / 100;
        this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
