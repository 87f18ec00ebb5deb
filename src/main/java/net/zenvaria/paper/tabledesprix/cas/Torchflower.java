/*
 * Prices a torchflower item as its seed price times a fixed time factor of 1.2, rounded to two
 * decimals, and uses that value as its TDP price too; without a given seed price the seed counts
 * as 1.0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Torchflower extends Item {

    private final double prixTorchflowerSeed;
    private final double coefTemps;

    public Torchflower(String nom, double prixTorchflowerSeed) {
        super(nom, Torchflower.class.getSimpleName());
        this.prixTorchflowerSeed = prixTorchflowerSeed;
        this.coefTemps = 1.2;
        calculerPrix();
    }

    public Torchflower(String nom) {
        super(nom, Torchflower.class.getSimpleName());
        this.prixTorchflowerSeed = 1.0;
        this.coefTemps = 1.2;
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        // Example: a seed price of 1.2 gives round(1.2 × 1.2 × 100) / 100 = 1.44.
        this.prix = Math.round(prixTorchflowerSeed * coefTemps * 100.0) / 100.0;
        this.prixTDP = this.prix;
    }
}
