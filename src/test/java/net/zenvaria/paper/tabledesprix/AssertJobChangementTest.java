/*
 * Checks the job report: two Economie V3 workbooks, a current and a previous one, get rows on the
 * job sheets, then AssertJobChangement.main runs on both folders while standard output is
 * captured. Afterwards Changements_jobs.xlsx and Changements_jobs.txt are read back from the
 * current folder. The test expects a row only for a target whose money changed clearly between the
 * two workbooks. A job row found only in the current workbook is expected on the console instead.
 */
package net.zenvaria.paper.tabledesprix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AssertJobChangementTest {
    @TempDir
    Path dossier;

    @Test
    void changementsDesRemunerationsDesMetiers() throws Exception {
        Workbook nouveau = Classeurs.economie();
        // On a job sheet, column 1 is the action, column 2 the target, column 9 the money and
        // column 10 the XP, as the console line expected for Groups shows. Here the money goes
        // from 2 to 2.5, a buff of (2.5 - 2) / 2 = +25 %.
        Classeurs.ligne(nouveau, "Artisan", "x", "CRAFT", "OAK_PLANKS", "a*b", null, null, null, null, null, 2.5, 1);
        // The money is a formula, so its computed value is what is compared: 2*3 = 6 against 8
        // gives (6 - 8) / 8 = -25 %, and the XP goes from 5 to 4.
        Classeurs.ligne(nouveau, "Fermier", "x", "BREAK", "WHEAT", "c", null, null, null, null, null, "=2*3", 4);
        // A change of 10 to 10.0004 is only 0.004 %, and IRON_ORE is expected nowhere in the
        // notes.
        Classeurs.ligne(nouveau, "Metallurgiste", "x", "BREAK", "IRON_ORE", "d", null, null, null, null, null, 10.0004, 1);
        // The current action is empty while the previous one is BREAK, and the previous XP is a
        // text cell; IGNORE must not be reported.
        Classeurs.ligne(nouveau, "Naturaliste", "x", "", "IGNORE", "e", null, null, null, null, null, 1, 1);
        // Groups has no previous row, so it is expected as a console line rather than as a change.
        Classeurs.ligne(nouveau, "Groups", "x", "KILL", "ZOMBIE", "f", null, null, null, null, null, 3, 2);
        Classeurs.enregistrer(nouveau, dossier.resolve("courant/Economie V3.xlsx"));

        Workbook ancien = Classeurs.economie();
        Classeurs.ligne(ancien, "Artisan", "x", "CRAFT", "OAK_PLANKS", "a*b", null, null, null, null, null, 2, 1);
        Classeurs.ligne(ancien, "Fermier", "x", "BREAK", "WHEAT", "c", null, null, null, null, null, 8, 5);
        Classeurs.ligne(ancien, "Metallurgiste", "x", "BREAK", "IRON_ORE", "d", null, null, null, null, null, 10, 1);
        Classeurs.ligne(ancien, "Naturaliste", "x", "BREAK", "IGNORE", "e", null, null, null, null, null, 9, "");
        Classeurs.enregistrer(ancien, dossier.resolve("precedent/Economie V3.xlsx"));

        // System.out is swapped for a buffer and restored in finally, so output stays redirected
        // only for this call, even if main throws.
        PrintStream console = System.out;
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sortie, true, StandardCharsets.UTF_8));
        try {
            AssertJobChangement.main(new String[]{dossier.resolve("courant").toString(), dossier.resolve("precedent").toString()});
        } finally {
            System.setOut(console);
        }
        assertTrue(sortie.toString(StandardCharsets.UTF_8).contains("Groups : KILL ZOMBIE 3.0$ 2.0XP"));

        Map<String, Row> changements = MainTest.lignes(dossier.resolve("courant/Changements_jobs.xlsx"), "Changements_jobs");
        // Changements_jobs is keyed by the target in column 0, and only the two clear money
        // changes remain.
        assertEquals(List.of("OAK_PLANKS", "WHEAT"), changements.keySet().stream().sorted().toList());
        Row ble = changements.get("WHEAT");
        // WHEAT is expected in row 1, right below the header.
        assertEquals(1, ble.getRowNum());
        assertEquals("Fermier", ble.getCell(2).getStringCellValue());
        // Column 4 holds the previous money, column 5 the current one and column 6 the change in
        // percent.
        assertEquals(8.0, ble.getCell(4).getNumericCellValue());
        assertEquals(6.0, ble.getCell(5).getNumericCellValue());
        assertEquals(-25.0, ble.getCell(6).getNumericCellValue());
        assertEquals(25.0, changements.get("OAK_PLANKS").getCell(6).getNumericCellValue());

        String notes = Files.readString(dossier.resolve("courant/Changements_jobs.txt"));
        // The Buffs section lists the job, then the action in bold, then the target with its
        // percentage and both money and XP transitions, and Nerfs follows right after.
        assertTrue(notes.contains("## Buffs\n\n### Artisan\n\n- **CRAFT**\n  - OAK_PLANKS : +25.0% (2.0$ → 2.5$ | 1.0XP → 1.0XP)\n## Nerfs\n"), notes);
        assertTrue(notes.contains("## Nerfs\n\n### Fermier\n\n- **BREAK**\n  - WHEAT : -25.0% (8.0$ → 6.0$ | 5.0XP → 4.0XP)\n"), notes);
        assertFalse(notes.contains("IRON_ORE"));
        assertFalse(notes.contains("IGNORE"));
    }
}
