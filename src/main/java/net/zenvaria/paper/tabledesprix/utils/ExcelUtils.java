/*
 * Wraps one Apache POI workbook, either read from a file or created empty as an .xlsx workbook
 * with one sheet and a header row. Callers pick sheets, write cells through write, read any cell
 * back as text through getCellValue, and finish with save and then close. getCellValue turns every
 * cell into a string, and the model constructors and ExtractUtils parse that string.
 */
package net.zenvaria.paper.tabledesprix.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExcelUtils {
    private static final System.Logger logger = System.getLogger(ExcelUtils.class.getName());
    private final Workbook workbook;

    public ExcelUtils(String fileName) {
        // The workbook is read whole into memory, so the file is closed once it is loaded.
        try (FileInputStream fichierExcel = new FileInputStream(fileName)) {
            // A negative minimum inflate ratio turns off POI's compression ratio check for the
            // whole process, so highly compressed workbooks load instead of being rejected.
            ZipSecureFile.setMinInflateRatio(-1.0d);
            System.out.println("Chargement de " + fileName + "...");
            workbook = WorkbookFactory.create(fichierExcel);
            System.out.println("Chargement de " + fileName + " terminé");
        } catch (IOException e) {
            System.out.println("Erreur lors du chargement du fichier Excel : " + e.getMessage());
            // Any IOException while opening or parsing the file ends construction with an
            // unchecked exception, after its message is printed.
            throw new RuntimeException("Erreur lors du chargement du fichier Excel" + e.getMessage());
        }
    }

    /**
     * Builds a new in-memory workbook with one sheet named feuille. true selects the "changement"
     * header, and false selects the default header with the TDM and TDP price columns.
     */
    public ExcelUtils(String feuille, boolean isChangement) {
        workbook = new XSSFWorkbook();
        workbook.createSheet(feuille);

        String type = isChangement ? "changement" : "other";
        createFirstExcelRow(workbook.getSheet(feuille), type);
    }

    /**
     * type goes straight to createFirstExcelRow, which knows "changement" and "jobs" and treats
     * any other text as the default layout.
     */
    public ExcelUtils(String feuille, String type) {
        workbook = new XSSFWorkbook();
        workbook.createSheet(feuille);

        createFirstExcelRow(workbook.getSheet(feuille), type);
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    public Sheet selectSheet(@NotNull String nomFeuille) {
        return workbook.getSheet(nomFeuille);
    }

    public Row createRow(@NotNull Sheet feuille, int row_number) {
        return feuille.createRow(row_number);
    }

    public void createCellAndWrite(@NotNull Row ligne, int cell_number, @NotNull Object valeur, @Nullable CellStyle style) {
        write(ligne.createCell(cell_number), valeur, style);
    }

    public void write(@NotNull Cell cellule, @NotNull Object valeur, @Nullable CellStyle style) {
        // Dispatch is on the simple class name. String, Double and Integer are stored natively,
        // Integer as a numeric cell, and any other type, such as Boolean, is written as its
        // toString text.
        switch (valeur.getClass().getSimpleName()) {
            case "String" -> cellule.setCellValue((String) valeur);
            case "Double" -> cellule.setCellValue((Double) valeur);
            case "Integer" -> cellule.setCellValue((Integer) valeur);
            default -> cellule.setCellValue(valeur.toString());
        }

        // A null style leaves the cell's current style in place.
        if (style != null) {
            cellule.setCellStyle(style);
        }
    }

    public void save(@NotNull String nomFichier) {
        try (FileOutputStream fichier = new FileOutputStream(nomFichier)) {
            workbook.write(fichier);
        } catch (IOException e) {
            logger.log(System.Logger.Level.ERROR, "Erreur lors de l'enregistrement du classeur Excel : {0}", e.getMessage());
            throw new RuntimeException("Erreur lors de l'enregistrement du classeur Excel");
        }
    }

    public void close() {
        try {
            workbook.close();
        } catch (IOException e) {
            logger.log(System.Logger.Level.ERROR, "Erreur lors de la fermeture du classeur Excel : {0}", e.getMessage());
            throw new RuntimeException("Erreur lors de la fermeture du classeur Excel");
        }
    }

    public String getCellValue(@NotNull Cell cell) {
        // Numeric cells come back in Java double form, so 12 reads as "12.0" and callers parse it
        // with Double.parseDouble. Blank and error cells give the empty string.
        return switch (cell.getCellType()) {
            case STRING -> cell.getStringCellValue();
            case NUMERIC -> String.valueOf(cell.getNumericCellValue());
            case BOOLEAN -> String.valueOf(cell.getBooleanCellValue());
            // The formula is evaluated with a new evaluator on each call. Only string and numeric
            // results are returned; boolean or error results give "".
            case FORMULA -> {
                FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
                yield switch (evaluator.evaluateFormulaCell(cell)) {
                    case STRING -> cell.getRichStringCellValue().getString();
                    case NUMERIC -> String.valueOf(cell.getNumericCellValue());
                    default -> "";
                };
            }
            default -> "";
        };
    }

    public void createFirstExcelRow(@NotNull Sheet feuille, String type) {
        Row ligne = createRow(feuille, 0);
        createCellAndWrite(ligne, 0, "Nom", null);
        createCellAndWrite(ligne, 1, "Type", null);

        // Every layout writes Nom and Type in columns 0 and 1. The default layout leaves column 2
        // without a header and puts its two price headers in columns 3 and 4.
        if (type.equals("changement")) {
            createCellAndWrite(ligne, 2, "Ancien Prix TDP", null);
            createCellAndWrite(ligne, 3, "Nouveau Prix TDP", null);
            createCellAndWrite(ligne, 4, "Pourcentage TDP", null);
        } else if (type.equals("jobs")) {
            createCellAndWrite(ligne, 2, "Métier", null);
            createCellAndWrite(ligne, 3, "Action", null);
            createCellAndWrite(ligne, 4, "Ancien Prix Métier", null);
            createCellAndWrite(ligne, 5, "Nouveau Prix Métier", null);
            createCellAndWrite(ligne, 6, "Pourcentage", null);
        } else {
            createCellAndWrite(ligne, 3, "Prix TDM", null);
            createCellAndWrite(ligne, 4, "Prix TDP", null);
        }
    }

    /**
     * The style belongs to the workbook passed in, which need not be this one, and each call adds
     * a new style to it.
     */
    public CellStyle createCellStyle(@NotNull Workbook workbook, @NotNull IndexedColors color) {
        CellStyle style = workbook.createCellStyle();
        style.setFillForegroundColor(color.getIndex());
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        return style;
    }

    public void clearSheet(@NotNull String sheetName) {
        Sheet feuille = selectSheet(sheetName);
        // Row 0, the header, is kept. The last index is read once before the loop because removing
        // rows changes it.
        int lastRowNum = feuille.getLastRowNum();
        for (int i = 1; i <= lastRowNum; i++) {
            Row row = feuille.getRow(i);
            // Blank rows are not stored and come back as null
            if (row != null) {
                feuille.removeRow(row);
            }
        }
    }
}
