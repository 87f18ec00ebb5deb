/*
 * Prices a crafted item from its recipe: the prixTDP values of the ingredient items are summed and
 * split across the number of items the craft yields. prix is then worked back from that by
 * removing the profit margin, except END_ROD, which is priced from two fixed items in the Economie
 * singleton. Prices are computed once in the constructor, so every ingredient must already be in
 * the supplied map at that point.
 */
package net.zenvaria.paper.tabledesprix.cas;

import java.util.List;
import java.util.Map;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Economie;
import net.zenvaria.paper.tabledesprix.models.Item;
import net.zenvaria.paper.tabledesprix.models.Material;

public class Craft extends Item {
    /**
     * Each entry adds its item's prixTDP once, so a repeated entry adds its price again.
     */
    private final List<Material> receipt;
    private final Map<String, Item> items;

    private final int nbrItemObtenu;

    public Craft(String nom, List<Material> receipt, Map<String, Item> items, int nbrItemObtenu) {
        super(nom, Craft.class.getSimpleName());
        this.receipt = receipt;
        this.items = items;
        this.nbrItemObtenu = nbrItemObtenu;
        calculerPrix();
    }

    // Prix TDM, avec un calcul particulier pour les exceptions

    private double getTDM() {
        // Reads the prixTDP already set by calculerPrix, so it must run after that assignment.
        return switch (nom) {
            // BLAZE_ROD plus POPPED_CHORUS_FRUIT prixTDP, divided by the margin factor. Both must
            // already be in the singleton's map, or get() returns null and the call fails.
            case "END_ROD" -> Math.round(((Economie.getInstance().getItems().get("BLAZE_ROD").getPrixTDP() + Economie.getInstance().getItems().get("POPPED_CHORUS_FRUIT").getPrixTDP()) / (1 + BaseValue.base_renta_lvl * 0.002)) * 100) / 100.0;
            // Undoes the per-item split and the margin: a yield of 4 at prixTDP 1.10 with
            // base_renta_lvl 50 gives 4.40 / 1.1 = 4.00.
            default -> Math.round((prixTDP * nbrItemObtenu / (1 + BaseValue.base_renta_lvl * 0.002)) * 100) / 100.0;
        };
    }

    @Override
    public void calculerPrix() {
        // A material missing from items gives null here and a NullPointerException.
        double tdpTotal = receipt.stream().mapToDouble(material -> items.get(material.getNom()).getPrixTDP()).sum();

        prixTDP = Math.round((tdpTotal / nbrItemObtenu) * 100) / 100.0;
        prix = getTDM();
    }
}
