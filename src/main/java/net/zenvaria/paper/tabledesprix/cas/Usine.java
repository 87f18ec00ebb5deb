/*
 * Prices a factory-produced item as the global base price divided by the average number of
 * specific items produced, rounded to two decimals. SUGAR_CANE takes its base price from Culture
 * instead.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Usine extends Item {
    private final double nbrItemsProduitsSpecifiqueMoyen;

    public Usine(String nom, double nbrItemsProduitsSpecifiqueMoyen) {
        super(nom, Usine.class.getSimpleName());
        this.nbrItemsProduitsSpecifiqueMoyen = nbrItemsProduitsSpecifiqueMoyen;
        calculerPrix();
    }

    @Override
    public void calculerPrix () {
        double prix = Math.round(BaseValue.prixBase / nbrItemsProduitsSpecifiqueMoyen * 100.00) / 100.00;
        // SUGAR_CANE cas particulier de l'Usine
        if (nom.equals("SUGAR_CANE")) {
            this.prix = new Culture(nom).getPrix();
        } else {
            this.prix = prix;
        }
        // The TDP price adds base_renta_lvl × 0.2 % to the formula value, and it uses that value
        // even for SUGAR_CANE. With 6000 / 100 = 60 and level 200, this gives 60 + 24 = 84.0.
        this.prixTDP = Math.round((prix + prix * BaseValue.base_renta_lvl * 0.002) * 100.00) / 100.00;
    }
}
