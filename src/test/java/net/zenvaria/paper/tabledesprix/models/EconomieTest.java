package net.zenvaria.paper.tabledesprix.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * Economie's factories: what each material waits for and which price inputs it is handed.
 */
class EconomieTest {
    private final HashMap<String, Material> materials = new HashMap<>();

    private void material(String nom, String prix, String categorie, String hardness, String reel, String receipt, String canBeMultiplied, String moyen) {
        materials.put(nom, new Material(nom, prix, "", categorie, hardness, "", reel, receipt, "", canBeMultiplied, moyen, ""));
    }

    private void assertPrix(String nom, String categorie, double prix, double prixTDP) {
        Item item = Economie.getInstance().getItems().get(nom);
        assertEquals(categorie, item.getCategorie(), nom);
        assertEquals(prix, item.getPrix(), 1e-9, nom + " prix");
        assertEquals(prixTDP, item.getPrixTDP(), 1e-9, nom + " prixTDP");
    }

    @Test
    void fabriquesMineraisCuissonEtMine() {
        material("COAL_ORE", "1.4", "Arbitraire", "", "", "", "", "");
        material("DIAMOND_ORE", "2.8", "Arbitraire", "", "", "", "", "");
        material("STICK", "0.5", "Arbitraire", "", "", "", "", "");
        material("COAL", "", "MineMinerais", "", "2", "1x\"COAL_ORE\"", "", "");
        material("DIAMOND", "", "MineMinerais", "", "3", "1x\"DIAMOND_ORE\"", "", "");
        material("EMERALD", "", "MineMinerais", "", "2", "1x\"COAL_ORE\"", "", "");
        material("SMOOTH_STONE", "", "Cuisson", "", "", "1x\"STONE\"", "", "");
        material("OAK_LEAVES", "", "Mine", "", "", "", "", "1");
        material("STONE", "", "Mine", "1.5", "", "", "", "1");
        material("OBSIDIAN", "", "Mine", "50", "", "", "", "1");
        material("IRON_ORE", "", "Mine", "3", "2", "", "1.0", "1");
        Economie economie = Economie.getInstance();
        economie.setAllMaterials(materials);
        economie.start();

        // COAL is its own fuel: it is smelted with a fuel price of 0, taken as 0.25.
        assertPrix("COAL", "MineMinerais", 1.18, 1.55);
        // DIAMOND waits for COAL, whose TDP price over 8 is the fuel.
        assertPrix("DIAMOND", "MineMinerais", 2.14, 2.34);
        assertPrix("EMERALD", "MineMinerais", 1.14, 16.0);
        assertPrix("SMOOTH_STONE", "Cuisson", 1.53, 2.14);
        assertPrix("OAK_LEAVES", "Mine(0)", 0.12, 0.17);
        // Without a real time, the theoretical one: 0.25 below hardness 1.59, longer above it.
        assertPrix("STONE", "Mine", 1.39, 1.95);
        assertPrix("OBSIDIAN", "Mine", 7.64, 10.7);
        // With a real time, and the 1.2 fortune of a block that can be multiplied.
        assertPrix("IRON_ORE", "Mine", 2.78, 3.89);
    }
}
