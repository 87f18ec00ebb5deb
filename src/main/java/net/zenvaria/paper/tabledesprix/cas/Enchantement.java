/*
 * Builds an enchantment entry whose name carries its level, so SHARPNESS at level 3 becomes
 * SHARPNESS_3, taking the given integer price as prixTDP and leaving prix at 0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Enchantement extends Item {

    /**
     * Whole-number price, widened to double when assigned to prixTDP.
     */
    private final int prixV2;

    public Enchantement(String nom, int lvlEnchant, int prixV2) {
        super(nom + "_" + lvlEnchant, Enchantement.class.getSimpleName());
        this.prixV2 = prixV2;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        prix = 0.0;
        prixTDP = prixV2;
    }
}
