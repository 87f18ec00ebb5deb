/*
 * Builds pricing cases directly and checks their prix and prixTDP, many of them equal to prix
 * times 1.4. The cases read and write the item map of the Economie singleton, so an ingredient
 * must be put there before the case that needs it is built. Unknown names throw instead of
 * pricing.
 */
package net.zenvaria.paper.tabledesprix.cas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.zenvaria.paper.tabledesprix.models.Economie;
import net.zenvaria.paper.tabledesprix.models.Item;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The special branches of the pricing classes, with BaseValue's defaults: prixBase 6000,
 * tempsBase 3600 and base_renta_lvl 200, a markup of 40 %.
 */
class CasTest {

    /**
     * The singleton outlives each test, so its items are cleared so that no test can see another
     * test's ingredients.
     */
    @AfterEach
    void viderEconomie() {
        Economie.getInstance().getItems().clear();
    }

    static void assertPrix(Item item, double prix, double prixTDP) {
        assertEquals(prix, item.getPrix(), 1e-9, item.getNom() + " prix");
        assertEquals(prixTDP, item.getPrixTDP(), 1e-9, item.getNom() + " prixTDP");
    }

    @Test
    void cuisson() {
        assertPrix(new Cuisson("COOKED_BEEF", 1.0, 0.0), 0.89, 1.25);
        assertPrix(new Cuisson("GLASS", 1.0, 0.8), 0.79, 1.1);
        assertPrix(new Cuisson("COPPER_INGOT", 1.0, 0.8), 1.1, 0.22);
        // IRON_INGOT's price depends on RAW_IRON, which therefore has to be in Economie before the
        // Cuisson is created.
        Economie.getInstance().getItems().put("RAW_IRON", new Arbitraire("RAW_IRON", 10.0));
        assertPrix(new Cuisson("IRON_INGOT", 1.0, 0.8), 2.5, 1.1);
    }

    @Test
    void mineMinerais() {
        // The TDP price is the price with the 40 % markup: 6.67 × 1.4 = 9.338, rounded to 9.34.
        assertPrix(new MineMinerais("LAPIS_LAZULI", 36.0, 0.0, 0.0), 6.67, 9.34);
        // Without STICK in Economie, EMERALD falls back to 12.
        assertEquals(12.0, new MineMinerais("EMERALD", 2.0, 1.0, 0.8).getPrixTDP());
    }

    @Test
    void killBossEtUsine() {
        // The same drop value of 40 gives different prices by name, and a name with no known loot
        // such as PAS_UN_LOOT gets 0 as price but still 210 as TDP price.
        assertPrix(new Kill("SCULK_CATALYST", 40.0), 20.0, 40.0);
        assertPrix(new Kill("WET_SPONGE", 40.0), 100.0, 40.0);
        assertPrix(new Kill("BONE", 40.0), 1.47, 210.0);
        assertPrix(new Kill("PAS_UN_LOOT", 40.0), 0.0, 210.0);
        assertPrix(new Usine("SLIME_BLOCK", 40.0), 150.0, 210.0);
        assertPrix(new Usine("SUGAR_CANE", 40.0), 0.09, 210.0);
    }

    @Test
    void pecheEtDisque() {
        // COD follows the markup, 0.8 × 1.4 = 1.12, while LILY_PAD does not.
        assertPrix(new Peche("COD"), 0.8, 1.12);
        assertPrix(new Peche("LILY_PAD"), 67.58, 2.0);
        assertPrix(new Disque("DISC_FRAGMENT_5"), 55.56, 55.56);
        assertPrix(new Disque("MUSIC_DISC_CAT"), 0.0, 500.0);
    }

    @Test
    void nomsInconnus() {
        assertPrix(new Seau("AXOLOTL_BUCKET", 3.0), 17.0, 17.0);
        // A bad flower name throws IllegalArgumentException, whereas a bad bucket name throws
        // IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> new Fleurs("ROSE"));
        assertThrows(IllegalStateException.class, () -> new Seau("HONEY_BUCKET", 3.0));
    }
}
