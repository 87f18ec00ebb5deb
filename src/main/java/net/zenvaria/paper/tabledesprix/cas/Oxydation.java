/*
 * Prices a copper block at the plain copper block price times a stage coefficient taken from its
 * name. Sale and TDP prices are always equal.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Oxydation extends Item {
    private final double prixBlocCuivre;

    public Oxydation(String nom, double prixBlocCuivre) {
        super(nom, Oxydation.class.getSimpleName());
        this.prixBlocCuivre = prixBlocCuivre;
        this.calculerPrix();
    }

    private double calculateCoefStade() {
        // The checks run in this order and the first substring found wins. A name with no stage
        // keyword keeps a coefficient of 1.
        if (this.nom.contains("EXPOSED")) {
            return 1.5;
        }
        else if (this.nom.contains("WEATHERED")) {
            return 2;
        }
        else if (this.nom.contains("OXIDIZED")) {
            return 3;
        }
        return 1;
    }

    @Override
    public void calculerPrix() {
        // For example, a block price of 2.00 gives 4.00 when WEATHERED and 3.00 when EXPOSED.
        this.prix = (double) Math.round(((prixBlocCuivre * calculateCoefStade())) * 100) / 100;
        this.prixTDP = (double) Math.round(((prixBlocCuivre * calculateCoefStade())) * 100) / 100;
    }
}
