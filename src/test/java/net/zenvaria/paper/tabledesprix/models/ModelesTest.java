/*
 * Checks how Material turns its twelve cell texts into values and how ItemReceipt prices a
 * receipt. Empty cells and the text null both fall back to defaults, except in the price column.
 * An ItemReceipt adds up each ingredient's item price times its count, and gives -1 when the
 * receipt is empty or names an ingredient that has no priced item.
 */
package net.zenvaria.paper.tabledesprix.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.zenvaria.paper.tabledesprix.cas.Arbitraire;

import org.junit.jupiter.api.Test;

class ModelesTest {

    @Test
    void materialCellulesVidesEtNull() {
        Material vide = new Material("A", "", "", "Craft", "", "", "", "", "", "", "", "");
        // Apart from the price, each text here is either null or not a recognised value, and only
        // "x 4" gives a result: 4 items obtained.
        Material nul = new Material("A", "Prix des enchants dessus", "Yes&No", "Craft", "null", "null", "null", "null", "x 4", "null", "null", "null");
        for (Material material : new Material[]{vide, nul}) {
            assertEquals(0.0, material.getPrix());
            assertFalse(material.isPrimary());
            assertEquals(-1, material.getHardness());
            // The theoretical break time defaults to 0.25, not 0.
            assertEquals(0.25, material.getTempsDeBreakTheorique());
            assertEquals(0.0, material.getTempsDeBreakReel());
            assertEquals("", material.getReceipt());
            assertFalse(material.getCanBeMultiplied());
            assertEquals(0.0, material.getNbrItemsObtenuMoyen());
            assertEquals(0.0, material.getNbrItemsProdSpecMoy());
        }
        assertEquals(0, vide.getNbrItemObtenu());
        assertEquals(4, nul.getNbrItemObtenu());
        // The price column does not accept the text null and throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> new Material("A", "null", "", "Craft", "", "", "", "", "", "", "", ""));
    }

    @Test
    void materialValeursLues() {
        // The receipt text has a space after "2x", which the read value drops.
        Material material = new Material("A", "2.5", "yes", "Craft", "3.0", "0.5", "0.75", "2x \"STICK\"", "x4", "1.0", "1.5", "40.0");
        assertEquals(2.5, material.getPrix());
        assertTrue(material.isPrimary());
        assertEquals(3.0, material.getHardness());
        assertEquals(0.5, material.getTempsDeBreakTheorique());
        assertEquals(0.75, material.getTempsDeBreakReel());
        assertEquals("2x\"STICK\"", material.getReceipt());
        assertEquals(4, material.getNbrItemObtenu());
        assertTrue(material.getCanBeMultiplied());
        // The multiplication flag is true for 1.0 and false for 0.0.
        assertFalse(new Material("A", "", "", "Craft", "", "", "", "", "", "0.0", "", "").getCanBeMultiplied());
        assertEquals(1.5, material.getNbrItemsObtenuMoyen());
        assertEquals(40.0, material.getNbrItemsProdSpecMoy());
    }

    @Test
    void itemReceiptTotalOuMoinsUn() {
        HashMap<String, Material> materials = new HashMap<>();
        for (String nom : new String[]{"STICK", "COBBLESTONE", "DIAMOND"}) {
            materials.put(nom, new Material(nom, "", "", "Arbitraire", "", "", "", "", "", "", "", ""));
        }
        Map<String, Item> items = Map.of("STICK", new Arbitraire("STICK", 0.5), "COBBLESTONE", new Arbitraire("COBBLESTONE", 1.0));

        // 2 × 0.5 + 3 × 1.0 = 4.0; the lowercase cobblestone still matches COBBLESTONE, and the
        // receipt keeps one entry per unit, 2 + 3 = 5.
        ItemReceipt receipt = new ItemReceipt("X", "2x\"STICK\", 3x\"cobblestone\"", items, materials);
        assertEquals(4.0, receipt.getTotalPrice());
        assertEquals(5, receipt.getReceipt().size());

        // DIAMOND is a known material but has no priced item, so the whole receipt totals -1.
        assertEquals(-1, new ItemReceipt("X", "1x\"STICK\",1x\"DIAMOND\"", items, materials).getTotalPrice());
        assertEquals(-1, new ItemReceipt("X", "", items, materials).getTotalPrice());
    }
}
