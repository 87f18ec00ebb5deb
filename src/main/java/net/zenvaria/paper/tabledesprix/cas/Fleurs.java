/*
 * Prices a flower by how many biomes it grows in. Fewer biomes give a larger rarity coefficient,
 * which adds up to one fifteenth of a unit to the fixed base of 0.40. Both prices are computed in
 * the constructor, so a name with no biome count throws at construction.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

/**
 * Permet de calculer le prix d'une fleur en fonction du nombre de biomes où elle est présente.
 *
 */
public class Fleurs extends Item {
    private static final double NbrBiomeMax = 6;

    private static final double prixFleur = 0.40;

    public Fleurs(String nom) {
        super(nom, Fleurs.class.getSimpleName());
        this.calculerPrix();
    }

    private double getNbrBiome() {
        return switch (this.nom) {
            case "DANDELION", "POPPY", "PINK_PETALS" -> 5;
            case "BLUE_ORCHID", "ALLIUM", "SUNFLOWER", "OPEN_EYEBLOSSOM", "CLOSED_EYEBLOSSOM"-> 1;
            case "LILAC", "PEONY", "ROSE_BUSH" -> 2;
            case "AZURE_BLUET", "RED_TULIP", "ORANGE_TULIP", "WHITE_TULIP", "PINK_TULIP", "OXEYE_DAISY", "CORNFLOWER" -> 3;
            case "LILY_OF_THE_VALLEY" -> 1.5;
            default -> throw new IllegalArgumentException("Fleur inconnue: " + this.nom);
        };
    }

    private double calculateCoefRarete() {
        // The coefficient runs from 0 for a flower in 6 biomes up toward 1. For example,
        // BLUE_ORCHID in 1 biome gives 1 - 1/6 ≈ 0.833.
        return 1 - (this.getNbrBiome() / NbrBiomeMax);
    }

    @Override
    public void calculerPrix() {
        // Math.round returns a long, which is cast to double before dividing by 100 so cents
        // survive. DANDELION gives 0.40 + 0.167/15 = 0.411, rounded to 0.41; BLUE_ORCHID gives
        // 0.40 + 0.833/15 = 0.456, rounded to 0.46.
        this.prix = (double) Math.round((prixFleur + ((1.0 / 15) * calculateCoefRarete())) * 100) / 100;
        // The TDP price adds prix times base_renta_lvl times 0.002 to prix, then rounds to cents
        // again.
        this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
