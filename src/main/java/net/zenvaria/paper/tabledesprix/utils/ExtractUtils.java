/*
 * Reads sheets of a workbook loaded through ExcelUtils into maps keyed by name: one method handles
 * enchantment rows and one handles material rows. Each skips the header row, reads cells as text
 * through getCellValue and passes them to a model constructor. A row whose parsing throws is
 * logged and left out while the rest continue, and a later row with the same key replaces an
 * earlier one.
 */
package net.zenvaria.paper.tabledesprix.utils;

import java.util.HashMap;

import net.zenvaria.paper.tabledesprix.cas.Enchantement;
import net.zenvaria.paper.tabledesprix.models.Item;
import net.zenvaria.paper.tabledesprix.models.Material;

import org.apache.poi.ss.usermodel.Sheet;
import org.jetbrains.annotations.NotNull;

/**
 * Cette classe offre des fonctionnalités similaires à celles d'ExcelUtils, mais elle est spécifiquement conçue pour extraire des données des fichiers Excel dans le cadre du plugin.
 * @see ExcelUtils
 */
public class ExtractUtils {

    private static final System.Logger logger = System.getLogger(ExtractUtils.class.getName());

    private final ExcelUtils excelUtils;

    public ExtractUtils(String fileName) {
        excelUtils = new ExcelUtils(fileName);
    }

    public ExcelUtils getExcelUtils() {
        return excelUtils;
    }

    /**
     * The map holds Enchantement objects under the Item type, keyed by their getNom value.
     */
    public HashMap<String, Item> extractDataEnchantementToMap(@NotNull Sheet feuille) {
        logger.log(System.Logger.Level.INFO, "Traitement des données d'enchantements...");
        HashMap<String, Item> items = new HashMap<>();

        feuille.forEach(row -> {
            if (row.getRowNum() == 0) return;
            // Column 1 holds the id, 4 the level and 5 the price, and a row with no cell in column
            // 1 is skipped.
            if (row.getCell(1) == null) return;

            String material_id = excelUtils.getCellValue(row.getCell(1));
            String niveau = excelUtils.getCellValue(row.getCell(4));
            String prixV2 = excelUtils.getCellValue(row.getCell(5));

            if (row.getRowNum() == 0) return;
            // A blank id or level skips the row silently, while a blank price reaches
            // Double.parseDouble and is logged as an error.
            if (material_id.isEmpty() || (niveau.isEmpty())) return;

            try {
                // Level and price arrive as text such as "3.0", are parsed as double and are
                // truncated to int, so "12.9" gives 12.
                Enchantement enchantement = new Enchantement(material_id, (int) Double.parseDouble(niveau), (int) Double.parseDouble(prixV2));
                items.put(enchantement.getNom(), enchantement);
            } catch (Exception e) {
                logger.log(System.Logger.Level.ERROR, "Enchantement {0} {1}", material_id, e.getMessage());
            }
        });

        return items;
    }

    public HashMap<String, Material> extractDataMaterialToMap(@NotNull Sheet feuille) {
        HashMap<String, Material> allMaterials = new HashMap<>();

        feuille.forEach(row -> {
            if (row.getRowNum() == 0) return;

            // The columns run id, category, primary flag, hardness, price, the two break times,
            // recipe, item count, multiplier flag and the two averages. The constructor takes
            // these in a different order, so the call below maps them by name.
            String material_id = excelUtils.getCellValue(row.getCell(0));
            String cas_equation = excelUtils.getCellValue(row.getCell(1));
            String objet_primaire = excelUtils.getCellValue(row.getCell(2));
            String hardness = excelUtils.getCellValue(row.getCell(3));
            String prix = excelUtils.getCellValue(row.getCell(4));
            String tempsDeBreakTheorique = excelUtils.getCellValue(row.getCell(5));
            String tempsDeBreakReel = excelUtils.getCellValue(row.getCell(6));
            String receipt = excelUtils.getCellValue(row.getCell(7));
            String nbrItemObtenu = excelUtils.getCellValue(row.getCell(8));
            String canBeMultiplied = excelUtils.getCellValue(row.getCell(9));
            String nbrItemsObtenuMoyen = excelUtils.getCellValue(row.getCell(10));
            String nbrItemsProduitsSpecifiqueMoyen = excelUtils.getCellValue(row.getCell(11));

            try {
                allMaterials.put(material_id, new Material(material_id, prix, objet_primaire, cas_equation, hardness, tempsDeBreakTheorique, tempsDeBreakReel, receipt, nbrItemObtenu, canBeMultiplied, nbrItemsObtenuMoyen, nbrItemsProduitsSpecifiqueMoyen));
            } catch (Exception e) {
                logger.log(System.Logger.Level.ERROR, "Material {0} {1}", material_id, e.getMessage());
            }
        });

        return allMaterials;
    }
}
