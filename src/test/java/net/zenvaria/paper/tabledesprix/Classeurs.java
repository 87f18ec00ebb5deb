package net.zenvaria.paper.tabledesprix;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds the input workbooks of the tests with POI.
 */
final class Classeurs {
    static final List<String> FEUILLES_METIERS = List.of("Artisan", "Fermier", "Metallurgiste", "Naturaliste", "Groups");

    private Classeurs() {
    }

    /**
     * An Economie V3 workbook with every sheet the tool reads, each with its header row, and
     * BASIC_PARAMS set to prixBase 6000, tempsBase 3600 and base_renta_lvl 200.
     */
    static Workbook economie() {
        Workbook classeur = new XSSFWorkbook();
        for (String feuille : List.of("BASIC_PARAMS", "MinecraftDB", "enchant_table", "Export_Formule_Java")) {
            ligne(classeur, feuille, "entête");
        }
        FEUILLES_METIERS.forEach(feuille -> ligne(classeur, feuille, "entête"));
        ligne(classeur, "BASIC_PARAMS", 6000, null, null, 3600, 200);
        return classeur;
    }

    /**
     * Appends a row to the sheet, created if missing: null leaves the cell out, a text starting
     * with "=" is a formula, a number is numeric and any other text is a string.
     */
    static void ligne(Workbook classeur, String nomFeuille, Object... valeurs) {
        Sheet feuille = classeur.getSheet(nomFeuille) != null ? classeur.getSheet(nomFeuille) : classeur.createSheet(nomFeuille);
        Row row = feuille.createRow(feuille.getPhysicalNumberOfRows());
        for (int i = 0; i < valeurs.length; i++) {
            if (valeurs[i] == null) continue;
            Cell cell = row.createCell(i);
            if (valeurs[i] instanceof Number nombre) cell.setCellValue(nombre.doubleValue());
            else if (valeurs[i].toString().startsWith("=")) cell.setCellFormula(valeurs[i].toString().substring(1));
            else cell.setCellValue(valeurs[i].toString());
        }
    }

    static void enregistrer(Workbook classeur, Path fichier) throws IOException {
        Files.createDirectories(fichier.getParent());
        try (OutputStream out = Files.newOutputStream(fichier)) {
            classeur.write(out);
        }
        classeur.close();
    }
}
