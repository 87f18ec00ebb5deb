/*
 * Runs the whole price-table build. It reads base parameters and item sheets from the workbook in
 * the input folder, lets the Economie singleton compute each item's prices and merges in the
 * enchantment rows. It then writes the sorted items to Items.xlsx, compares that file with the
 * previous folder's Items.xlsx to produce Changements.xlsx, and writes the new prices back into
 * the input workbook. Finally it hands both folder paths to AssertJobChangement. The steps share
 * the static item map and the two folder paths, and their order matters because the comparison
 * reads the Items.xlsx written just before it.
 */
package net.zenvaria.paper.tabledesprix;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Economie;
import net.zenvaria.paper.tabledesprix.models.Item;
import net.zenvaria.paper.tabledesprix.utils.ExcelUtils;
import net.zenvaria.paper.tabledesprix.utils.ExtractUtils;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Main {

    /**
     * Default input folder; main replaces it when exactly two arguments are given.
     */
    private static Path path = Paths.get("C:/Users/utilisateur/Desktop/Patch éco/Patch economie 2024-10-14").toAbsolutePath();
    /**
     * Folder of the previous run, whose Items.xlsx is the baseline read by compareChanges.
     */
    private static Path oldPath = Paths.get("C:/Users/utilisateur/Desktop/Patch éco/Patch economie 2024-10-13").toAbsolutePath();

    /**
     * Every priced item keyed by name: Economie results go in first, then enchantment rows, so an
     * enchantment with the same key replaces the Economie entry.
     */
    private static final HashMap<String, Item> items = new HashMap<>();

    private static final Economie economie = Economie.getInstance();

    public static void main(String[] args) {
        // Both folders are overridden together; any other argument count keeps the built-in paths.
        if (args.length == 2) {
            path = Paths.get(args[0]).toAbsolutePath();
            oldPath = Paths.get(args[1]).toAbsolutePath();
        }

        ExtractUtils extractUtils = new ExtractUtils(path + "/Economie V3.xlsx");
        ExcelUtils excelUtils = extractUtils.getExcelUtils();
        Sheet minecraftDB = excelUtils.selectSheet("MinecraftDB");
        Sheet enchantTable = excelUtils.selectSheet("enchant_table");
        Sheet basicParams = excelUtils.selectSheet("BASIC_PARAMS");

        System.out.println("Chargement des paramètres de base...");
        // Row 1 of BASIC_PARAMS holds the base values; columns 0, 3 and 4 are cast to int, so any
        // fractional part is dropped.
        Row row = basicParams.getRow(1);
        BaseValue.setPrixBase((int) row.getCell(0).getNumericCellValue());
        BaseValue.setTempsBase((int) row.getCell(3).getNumericCellValue());
        BaseValue.setBase_renta_lvl((int) row.getCell(4).getNumericCellValue());

        System.out.println("Chargement des paramètres de base terminé !");
        System.out.println("Extraction des données en cours...");
        // Materials are handed to Economie before start() is called, and getItems() is read only
        // after start().
        economie.setAllMaterials(extractUtils.extractDataMaterialToMap(minecraftDB));
        HashMap<String, Item> v2EnchantementsMap = extractUtils.extractDataEnchantementToMap(enchantTable);
        System.out.println("Extraction des données terminée !");

        System.out.println("Lecture et création des données...");
        economie.start();
        items.putAll(economie.getItems());
        System.out.println("Lecture et création des données terminée !");
        items.putAll(v2EnchantementsMap);
        // The source workbook is closed here; replaceItemData reopens the same file later to write
        // prices into it.
        excelUtils.close();

        // Must run before compareChanges, which reads the Items.xlsx written here.
        lireItemDataAndConvertToExcel();

        compareChanges();

        replaceItemData();

        AssertJobChangement.main(new String[]{String.valueOf(path), String.valueOf(oldPath)});
    }

    /**
     * Sorts all items by their natural order and writes one row per item: name in column 0,
     * category in 1, prix in 3, prixTDP in 4, with column 2 left empty. compareChanges and the
     * Export_Formule_Java sheet read the same column positions.
     */
    private static void lireItemDataAndConvertToExcel() {
        System.out.println("Lecture des données des items...");

        List<Item> itemByKey = new ArrayList<>(items.values());
        Collections.sort(itemByKey);

        ExcelUtils excelUtils = new ExcelUtils("Items", false);
        Sheet itemsSheet = excelUtils.selectSheet("Items");

        itemByKey.forEach(item -> {
            // indexOf gives each item's position in the sorted list, so the first item lands in
            // row 1 and row 0 stays free.
            Row row = excelUtils.createRow(itemsSheet, itemByKey.indexOf(item) + 1);
            CellStyle material_idCellStyle = excelUtils.createCellStyle(excelUtils.getWorkbook(), IndexedColors.LIGHT_ORANGE);
            CellStyle typeCellStyle = excelUtils.createCellStyle(excelUtils.getWorkbook(), IndexedColors.LIGHT_BLUE);
            CellStyle tdmPriceCellStyle = excelUtils.createCellStyle(excelUtils.getWorkbook(), IndexedColors.LIGHT_YELLOW);
            CellStyle newPriceCellStyle = excelUtils.createCellStyle(excelUtils.getWorkbook(), IndexedColors.LIGHT_GREEN);

            excelUtils.createCellAndWrite(row, 0, item.getNom(), material_idCellStyle);
            excelUtils.createCellAndWrite(row, 1, item.getCategorie(), typeCellStyle);

            excelUtils.createCellAndWrite(row, 3, item.getPrix(), tdmPriceCellStyle);
            excelUtils.createCellAndWrite(row, 4, item.getPrixTDP(), newPriceCellStyle);

        });

        System.out.println("Enregistrement du fichier Items.xlsx");

        excelUtils.save(path + "/Items.xlsx");
        excelUtils.close();
    }

    /**
     * Reopens the input workbook and overwrites columns 3 and 4 of each named row on the
     * Export_Formule_Java sheet with the freshly computed prix and prixTDP. It then saves over the
     * same file.
     */
    private static void replaceItemData() {
        ExtractUtils extractUtils = new ExtractUtils(path + "/Economie V3.xlsx");
        ExcelUtils excelUtils = extractUtils.getExcelUtils();
        Sheet itemsSheet = excelUtils.selectSheet("Export_Formule_Java");

        // Lookups use the Economie map rather than the merged static map, so a name present only
        // in the enchantment map is reported as not found.
        HashMap<String, Item> items = economie.getItems();

        for (Row row : itemsSheet) {
            // Row 0 is the header.
            if (row.getRowNum() == 0) {
                continue;
            }

            String nom = excelUtils.getCellValue(row.getCell(0));
            String type = excelUtils.getCellValue(row.getCell(1));
            String prix = excelUtils.getCellValue(row.getCell(3));
            String prixTDP = excelUtils.getCellValue(row.getCell(4));

            // Rows with any of the four cells blank are left untouched.
            if (nom.isEmpty() || type.isEmpty() || prix.isEmpty() || prixTDP.isEmpty()) {
                continue;
            }

            Item item = items.get(nom);

            if (item == null) {
                System.out.println("L'item " + nom + " n'a pas été trouvé ou a été retiré !");
                continue;
            }

            // Only cells 3 and 4 change; the name and type stay as they are in the sheet.
            row.getCell(3).setCellValue(item.getPrix());
            row.getCell(4).setCellValue(item.getPrixTDP());
        }

        System.out.println("Enregistrement du fichier Economie V3.xlsx");

        excelUtils.save(path + "/Economie V3.xlsx");
        excelUtils.close();
    }

    /**
     * Pairs each row of the previous Items.xlsx with the row of the same name in the new one. When
     * prixTDP differs, it appends name, type, old and new prixTDP and the rounded percentage
     * change to Changements.xlsx.
     */
    private static void compareChanges() {
        System.out.println("Comparaison des changements...");

        File oldFile = new File(oldPath + "/Items.xlsx");

        // Without a baseline, no Changements.xlsx is written and the method returns early.
        if (!oldFile.exists()) {
            System.out.println("Le fichier old_Items.xlsx n'existe pas. Pas de comparaison possible !");
            return;
        }

        ExcelUtils oldExcelUtils = new ExcelUtils(oldPath + "/Items.xlsx");
        ExcelUtils newExcelUtils = new ExcelUtils(path + "/Items.xlsx");
        ExcelUtils changementUtils = new ExcelUtils("Changements", true);
        // The sheet is emptied first so each run lists only its own changes, appended after the
        // last existing row.
        changementUtils.clearSheet("Changements");

        Sheet oldFeuille = oldExcelUtils.selectSheet("Items");
        Sheet newFeuille = newExcelUtils.selectSheet("Items");
        Sheet feuille = changementUtils.selectSheet("Changements");


        CellStyle material_idCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_ORANGE);
        CellStyle typeCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_BLUE);
        CellStyle oldPriceCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_YELLOW);
        CellStyle newPriceCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_GREEN);
        CellStyle percentageCellStyleNerf = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.RED1);
        CellStyle percentageCellStyleBuff = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.SEA_GREEN);

        System.out.println("Comparaison des changements des prix...");
        char[] animationChars = new char[]{'|', '/', '-', '\\'};

        for (Row ligne : oldFeuille) {
            // Rows lacking a column 4 cell are skipped before any value is read from them.
            if (ligne.getCell(4) == null) {
                continue;
            }

            String nom = oldExcelUtils.getCellValue(ligne.getCell(0));
            String prixTDP = oldExcelUtils.getCellValue(ligne.getCell(4));

            if (ligne.getRowNum() == 0 || nom.isEmpty() || prixTDP.isEmpty()) {
                continue;
            }

            double oldPrixTDP = Double.parseDouble(prixTDP);
            boolean found = false;

            // Linear search of the new sheet; found stops the scan after the first changed match.
            for (Row newLigne : newFeuille) {
                if (found) {
                    break;
                }

                String newNom = newExcelUtils.getCellValue(newLigne.getCell(0));
                String type = newExcelUtils.getCellValue(newLigne.getCell(1));
                String newPrixMetier = newExcelUtils.getCellValue(newLigne.getCell(3));
                String newPrixTDP = newExcelUtils.getCellValue(newLigne.getCell(4));

                if (newNom.isEmpty() || newPrixMetier.isEmpty() || newPrixTDP.isEmpty()) {
                    continue;
                }

                if (nom.equals(newNom)) {
                    double newPrixTDPDouble = Double.parseDouble(newPrixTDP);

                    // Unchanged prices produce no row.
                    if (oldPrixTDP == newPrixTDPDouble) {
                        continue;
                    }

                    Row ligneChangement = feuille.createRow(feuille.getLastRowNum() + 1);

                    changementUtils.createCellAndWrite(ligneChangement, 0, nom, material_idCellStyle);
                    changementUtils.createCellAndWrite(ligneChangement, 1, type, typeCellStyle);
                    changementUtils.createCellAndWrite(ligneChangement, 2, oldPrixTDP, oldPriceCellStyle);
                    changementUtils.createCellAndWrite(ligneChangement, 3, newPrixTDPDouble, newPriceCellStyle);
                    // Rounded to a whole percent. Old 2.00 and new 2.50 give (0.5 / 2.0) * 100 =
                    // 25, and a drop from 2.00 to 1.50 gives -25.
                    double percentageTDP = Math.round((newPrixTDPDouble - oldPrixTDP) / oldPrixTDP * 100);
                    // A change of zero or an increase takes the green style; a decrease takes the
                    // red one.
                    changementUtils.createCellAndWrite(ligneChangement, 4, percentageTDP, percentageTDP >= 0 ? percentageCellStyleBuff : percentageCellStyleNerf);

                    found = true;
                }
            }

            // Progress is this row's index as a share of the last row index. For row 50 of 200 it
            // prints 25% with spinner character 25 % 4 = 1, which is '/'.
            int i = (int) ((double) ligne.getRowNum() / oldFeuille.getLastRowNum() * 100);
            System.out.print("Processing: " + i + "% " + animationChars[i % 4] + "\r");
        }

        System.out.println("Enregistrement du fichier Changements.xlsx");

        // Only the name column is auto-sized.
        feuille.autoSizeColumn(0);
        changementUtils.save(path + "/Changements.xlsx");
        changementUtils.close();
        oldExcelUtils.close();
        newExcelUtils.close();
    }
}
