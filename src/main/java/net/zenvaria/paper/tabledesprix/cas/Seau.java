package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Seau extends Item {
    private final double prixSeauVide;
    private double coefContenu;

    public Seau(String nom, double prixSeauVide) {
        super(nom, Seau.class.getSimpleName());
        this.prixSeauVide = prixSeauVide;
        // coefContenu must be set before calculerPrix, because the price adds it.
        this.calculateCoefContenu(nom);
        this.calculerPrix();
    }

    /**
     * Le prix du seau dépend de son contenu seulement pour les seaux contenant un mob (l'eau, la lave, la neige poudreuse et le lait n'augmentent pas le prix)
     */
    private void calculateCoefContenu(String nom) {
        switch (nom) {
            case "MILK_BUCKET", "WATER_BUCKET", "LAVA_BUCKET", "POWDER_SNOW_BUCKET" -> this.coefContenu = 0;
            case "PUFFERFISH_BUCKET", "TROPICAL_FISH_BUCKET" -> this.coefContenu = 5 * 1; // Fish value car loot d'1 item
            case "SALMON_BUCKET", "COD_BUCKET" -> this.coefContenu = 2 * 1; // Fish value car loot d'1 item
            case "TADPOLE_BUCKET", "AXOLOTL_BUCKET" -> this.coefContenu = 14 * 1; // Fish value car loot d'1 item
            // An unlisted bucket name throws, so construction fails.
            default -> throw new IllegalStateException("Unexpected value: " + nom);
        }
    }

    @Override
    public void calculerPrix() {
        // Example: an empty bucket at 3.00 plus AXOLOTL_BUCKET's 14 gives 17.00. Water, lava, snow
        // and milk add 0, and prixTDP equals prix.
        this.prix = (double) Math.round((prixSeauVide + coefContenu) * 100) / 100;
        this.prixTDP = this.prix;
    }
}
