/*
 * Builds a current Economie workbook with MinecraftDB rows, enchantments and export rows, plus a
 * previous Items.xlsx. Main then runs once for the whole class, and each test reads back one of
 * the files it wrote. The folder and courant are static, so every test sees the output of that
 * single run, and no test writes anything.
 */
package net.zenvaria.paper.tabledesprix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvaria.paper.tabledesprix.utils.ExcelUtils;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One whole run of Main on a current and a previous folder, then jobs 1 to 4 read back.
 */
class MainTest {
    @TempDir
    static Path dossier;
    static Path courant;

    @BeforeAll
    static void lancer() throws Exception {
        courant = dossier.resolve("courant");
        Path precedent = dossier.resolve("precedent");

        Workbook economie = Classeurs.economie();
        // STICK needs OAK_PLANKS, which needs OAK_LOG: the chain is priced over several passes.
        Classeurs.ligne(economie, "MinecraftDB", "STICK", "Craft", "", "", "", "", "", "2x\"OAK_PLANKS\"", "x4", "", "", "");
        Classeurs.ligne(economie, "MinecraftDB", "OAK_PLANKS", "Craft", "", "", "", "", "", "1x\"OAK_LOG\"", "x4", "", "", "");
        Classeurs.ligne(economie, "MinecraftDB", "OAK_LOG", "Mine", "", "", "", "", 0.6, "", "", "", 1, "");
        Classeurs.ligne(economie, "MinecraftDB", "DANDELION", "Fleurs", "", "", "", "", "", "", "", "", "", "");
        // MYSTERE has a category that is not handled, and it is expected in the Default type with
        // both prices at 0.
        Classeurs.ligne(economie, "MinecraftDB", "MYSTERE", "Inconnue", "", "", "", "", "", "", "", "", "", "");
        // CHEST waits for an ingredient that nothing prices: the passes stop without it.
        Classeurs.ligne(economie, "MinecraftDB", "CHEST", "Craft", "", "", "", "", "", "8x\"ABSENT\"", "x1", "", "", "");
        // Column 1 is the enchantment, column 4 its level and column 5 its price; SHARPNESS is
        // expected as SHARPNESS_3 with a TDP price of 120.
        Classeurs.ligne(economie, "enchant_table", null, "SHARPNESS", null, null, 3, 120);
        // An empty level leaves UNBREAKING out of the item list entirely.
        Classeurs.ligne(economie, "enchant_table", null, "UNBREAKING", null, null, "", 50);
        // OAK_PLANKS has stale export prices 9 and 9, which the run is expected to overwrite with
        // 1.0 and 0.35.
        Classeurs.ligne(economie, "Export_Formule_Java", "OAK_PLANKS", "Craft", null, 9, 9);
        // RETIRE is not in MinecraftDB, so its export row is expected to keep 5 and 6.
        Classeurs.ligne(economie, "Export_Formule_Java", "RETIRE", "Craft", null, 5, 6);
        Classeurs.enregistrer(economie, courant.resolve("Economie V3.xlsx"));
        Classeurs.enregistrer(Classeurs.economie(), precedent.resolve("Economie V3.xlsx"));

        // The base workbook is reused for its sheets, but only the Items sheet of this file is
        // read back as previous prices.
        Workbook anciensItems = Classeurs.economie();
        Classeurs.ligne(anciensItems, "Items", "Nom", "Type", null, "Prix TDM", "Prix TDP");
        // Column 4 is the previous TDP price that Changements compares against: 0.28 here, 0.2 for
        // STICK and 0.57 for DANDELION.
        Classeurs.ligne(anciensItems, "Items", "OAK_PLANKS", "Craft", null, 1, 0.28);
        Classeurs.ligne(anciensItems, "Items", "STICK", "Craft", null, 1, 0.2);
        Classeurs.ligne(anciensItems, "Items", "DANDELION", "Fleurs", null, 0.41, 0.57);
        Classeurs.enregistrer(anciensItems, precedent.resolve("Items.xlsx"));

        // The pricing passes repeat until nothing more can be priced, and the timeout turns a run
        // that never stops into a failure instead of a hung build.
        assertTimeoutPreemptively(Duration.ofMinutes(1), () -> Main.main(new String[]{courant.toString(), precedent.toString()}));
    }

    /**
     * The rows after the header, keyed by the text of column 0.
     */
    static Map<String, Row> lignes(Path fichier, String feuille) {
        // Row 0 is skipped as the header, cell 0 must hold text, and a repeated key keeps the last
        // row read.
        Map<String, Row> lignes = new HashMap<>();
        Sheet sheet = new ExcelUtils(fichier.toString()).selectSheet(feuille);
        sheet.forEach(row -> {
            if (row.getRowNum() > 0) lignes.put(row.getCell(0).getStringCellValue(), row);
        });
        return lignes;
    }

    static void assertPrix(Row row, String type, double prix, double prixTDP) {
        assertEquals(type, row.getCell(1).getStringCellValue());
        // Column 3 is the price and column 4 the TDP price, both compared within 1e-9.
        assertEquals(prix, row.getCell(3).getNumericCellValue(), 1e-9);
        assertEquals(prixTDP, row.getCell(4).getNumericCellValue(), 1e-9);
    }

    @Test
    void tableDesPrixParCategorie() {
        Map<String, Row> items = lignes(courant.resolve("Items.xlsx"), "Items");
        // A Mine item gets a type with a suffix in brackets, here Mine(0).
        assertPrix(items.get("OAK_LOG"), "Mine(0)", 1.0, 1.4);
        assertPrix(items.get("OAK_PLANKS"), "Craft", 1.0, 0.35);
        assertPrix(items.get("STICK"), "Craft", 0.51, 0.18);
        assertPrix(items.get("DANDELION"), "Fleurs", 0.41, 0.57);
        assertPrix(items.get("MYSTERE"), "Default", 0.0, 0.0);
        // CHEST waits for ABSENT, which is never priced, so it is never written.
        assertNull(items.get("CHEST"));

        // In row order the types must already be sorted, so Items.xlsx groups its rows by type in
        // alphabetical order.
        List<String> types = items.values().stream().sorted(Comparator.comparingInt(Row::getRowNum))
                .map(row -> row.getCell(1).getStringCellValue()).toList();
        assertEquals(types.stream().sorted().toList(), types);
    }

    @Test
    void enchantementsListesParNiveau() {
        Map<String, Row> items = lignes(courant.resolve("Items.xlsx"), "Items");
        assertPrix(items.get("SHARPNESS_3"), "Enchantement", 0.0, 120.0);
        assertFalse(items.keySet().stream().anyMatch(nom -> nom.startsWith("UNBREAKING")));
    }

    @Test
    void changementsDePrixTDP() {
        Map<String, Row> changements = lignes(courant.resolve("Changements.xlsx"), "Changements");
        // Only TDP prices that changed are listed: DANDELION keeps 0.57 and is left out.
        assertEquals(2, changements.size());
        Row planches = changements.get("OAK_PLANKS");
        assertEquals(0.28, planches.getCell(2).getNumericCellValue(), 1e-9);
        assertEquals(0.35, planches.getCell(3).getNumericCellValue(), 1e-9);
        // (0.35 - 0.28) / 0.28 = +25 %; for STICK, (0.18 - 0.2) / 0.2 = -10 %.
        assertEquals(25.0, planches.getCell(4).getNumericCellValue(), 1e-9);
        assertEquals(-10.0, changements.get("STICK").getCell(4).getNumericCellValue(), 1e-9);
        assertNull(changements.get("DANDELION"));
    }

    @Test
    void prixReportesDansEconomie() {
        Map<String, Row> export = lignes(courant.resolve("Economie V3.xlsx"), "Export_Formule_Java");
        assertPrix(export.get("OAK_PLANKS"), "Craft", 1.0, 0.35);
        // A row with no matching item keeps its values.
        assertPrix(export.get("RETIRE"), "Craft", 5.0, 6.0);
    }
}
