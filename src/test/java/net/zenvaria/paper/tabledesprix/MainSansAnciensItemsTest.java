/*
 * Runs Main when the previous folder has an Economie workbook but no Items.xlsx. No
 * Changements.xlsx is expected then, while Items.xlsx, the updated Export_Formule_Java sheet and
 * both job change files are still written in the current folder.
 */
package net.zenvaria.paper.tabledesprix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainSansAnciensItemsTest {
    @TempDir
    Path dossier;

    @Test
    void sansItemsPrecedentPasDeChangements() throws Exception {
        Workbook economie = Classeurs.economie();
        Classeurs.ligne(economie, "MinecraftDB", "DANDELION", "Fleurs", "", "", "", "", "", "", "", "", "", "");
        // The export row starts with prices 1 and 1, and after the run its TDP column is expected
        // to hold 0.57.
        Classeurs.ligne(economie, "Export_Formule_Java", "DANDELION", "Fleurs", null, 1, 1);
        Classeurs.enregistrer(economie, dossier.resolve("courant/Economie V3.xlsx"));
        // The previous workbook has only headers and the base parameters, and no Items.xlsx is
        // saved next to it.
        Classeurs.enregistrer(Classeurs.economie(), dossier.resolve("precedent/Economie V3.xlsx"));

        Main.main(new String[]{dossier.resolve("courant").toString(), dossier.resolve("precedent").toString()});

        Path courant = dossier.resolve("courant");
        // With no previous item list, there is nothing to compare prices with.
        assertFalse(Files.exists(courant.resolve("Changements.xlsx")));
        assertTrue(MainTest.lignes(courant.resolve("Items.xlsx"), "Items").containsKey("DANDELION"));
        assertEquals(0.57, MainTest.lignes(courant.resolve("Economie V3.xlsx"), "Export_Formule_Java").get("DANDELION").getCell(4).getNumericCellValue());
        assertTrue(Files.exists(courant.resolve("Changements_jobs.xlsx")));
        assertTrue(Files.exists(courant.resolve("Changements_jobs.txt")));
    }
}
