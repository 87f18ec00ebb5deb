/*
 * Prices an anvil variant as a share of the full anvil price passed in; prix stays 0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Anvil extends Item {

    private final double prixEnclume;

    public Anvil(String nom, double prixEnclume) {
        super(nom, Anvil.class.getSimpleName());
        this.prixEnclume = prixEnclume;
        calculerPrix();
    }

    /**
     * Chipped keeps about two thirds, damaged about one third, and any other name the full price.
     */
    private double calculateCoefPrix(String name) {
        return switch (name) {
            case "CHIPPED_ANVIL" -> 0.6666;
            case "DAMAGED_ANVIL" -> 0.3333;
            default -> 1.0;
        };
    }

    @Override
    public void calculerPrix() {
        prix = 0.00;
        // With an anvil at 30, chipped gives 30 × 0.6666 = 19.998, which rounds to 20.00, and
        // damaged gives 9.999, which rounds to 10.00.
        prixTDP = Math.round(prixEnclume * calculateCoefPrix(nom) * 100.0) / 100.0;
    }
}
