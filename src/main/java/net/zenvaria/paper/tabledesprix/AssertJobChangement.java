/*
 * Compares two versions of a spreadsheet workbook of job actions and reports which money rewards
 * changed. The main method loads rows from five named sheets of the new workbook into the static
 * actions list. It then loads the same sheets of the old workbook into oldActions, and only after
 * that calls compareActions, which reads both lists. Each new action is paired with the first old
 * action that has the same material id and action type, whatever its job. Changes are written both
 * as a colored spreadsheet and as a Markdown-style text file of buffs and nerfs, in the new
 * workbook's folder.
 */
package net.zenvaria.paper.tabledesprix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.zenvaria.paper.tabledesprix.models.Action;
import net.zenvaria.paper.tabledesprix.utils.ExcelUtils;
import net.zenvaria.paper.tabledesprix.utils.ExtractUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

public class AssertJobChangement {

    /**
     * Default folders of the new and old workbooks. main replaces both only when exactly two
     * arguments are given, the first being the new folder and the second the old one.
     */
    private static Path path = Paths.get("C:/Users/user/Desktop/Patch éco/Patch economie 2024-08-05").toAbsolutePath();
    private static Path oldPath = Paths.get("C:/Users/user/Desktop/Patch éco/Patch economie 2024-08-02").toAbsolutePath();
    /**
     * Filled by main, then replaced in compareActions by a sorted list from Stream.toList, which
     * is unmodifiable, so adding to it after that call would throw.
     */
    private static List<Action> actions = new ArrayList<>();
    /**
     * Filled only through importOldActions, one sheet after another in the order of the oldSheets
     * list.
     */
    private static final List<Action> oldActions = new ArrayList<>();

    public static void main(String[] args) {
        if (args.length == 2) {
            path = Paths.get(args[0]).toAbsolutePath();
            oldPath = Paths.get(args[1]).toAbsolutePath();
        }
        // Each workbook must be a file named Economie V3.xlsx inside its folder.
        ExtractUtils extractUtils = new ExtractUtils(path + "/Economie V3.xlsx");
        ExcelUtils excelUtils = extractUtils.getExcelUtils();

        System.out.println("Chargement des actions...");
        Sheet artisan = excelUtils.selectSheet("Artisan");
        Sheet fermier = excelUtils.selectSheet("Fermier");
        Sheet metallurgiste = excelUtils.selectSheet("Metallurgiste");
        Sheet naturaliste = excelUtils.selectSheet("Naturaliste");
        Sheet groups = excelUtils.selectSheet("Groups");

        List<Sheet> sheets = List.of(artisan, fermier, metallurgiste, naturaliste, groups);

        // Rows from the five sheets are merged in list order, and each sheet's name becomes the
        // job of its actions.
        sheets.forEach(sheet -> actions.addAll(importActions(sheet, excelUtils)));

        ExtractUtils oldExtractUtils = new ExtractUtils(oldPath + "/Economie V3.xlsx");
        ExcelUtils oldExcelUtils = oldExtractUtils.getExcelUtils();

        System.out.println("Chargement des anciennes actions...");
        Sheet oldArtisan = oldExcelUtils.selectSheet("Artisan");
        Sheet oldFermier = oldExcelUtils.selectSheet("Fermier");
        Sheet oldMetallurgiste = oldExcelUtils.selectSheet("Metallurgiste");
        Sheet oldNaturaliste = oldExcelUtils.selectSheet("Naturaliste");
        Sheet oldGroups = oldExcelUtils.selectSheet("Groups");

        List<Sheet> oldSheets = List.of(oldArtisan, oldFermier, oldMetallurgiste, oldNaturaliste, oldGroups);

        // Old rows are appended straight into the shared oldActions list instead of being
        // returned.
        oldSheets.forEach(sheet -> importOldActions(sheet, oldExcelUtils));

        compareActions();
    }

    /**
     * Builds one Action per qualifying row. Type, material id and equation are read with
     * getStringCellValue, so those columns must hold text cells. Money and XP go through
     * getCellValue, so numeric and formula cells are accepted there.
     */
    private static List<Action> importActions(Sheet rows, ExcelUtils excelUtils) {
        List<Action> actions = new ArrayList<>();
        rows.forEach(row -> {
            if (row.getRowNum() == 0) return;
            // Row 0 is the header. A new row counts only when columns 0 to 3, 9 and 10 exist and
            // column 1 has text.
            if (row.getCell(0) == null || row.getCell(10) == null || row.getCell(1) == null || row.getCell(2) == null || row.getCell(3) == null || row.getCell(9) == null
                    || row.getCell(1).getStringCellValue().isEmpty()) return;
            String job = row.getSheet().getSheetName();
            String action_type = row.getCell(1).getStringCellValue();
            String material_id = row.getCell(2).getStringCellValue();
            String equation = row.getCell(3).getStringCellValue();
            String remMoney = getCellValue(row.getCell(9), excelUtils.getWorkbook());
            String remXP = getCellValue(row.getCell(10), excelUtils.getWorkbook());
            actions.add(new Action(job, action_type, material_id, equation, remMoney, remXP));
        });
        return actions;
    }

    /**
     * Turns any cell into text. Numbers come out in Java double form, so 5 becomes "5.0". A
     * formula cell is evaluated first, and its cached numeric or string result is then read.
     * Boolean or error formula results, and blank, boolean-free or error cells of other types,
     * give an empty string. A new evaluator is created for every formula cell.
     */
    public static String getCellValue(@NotNull Cell cell, Workbook workbook) {
        return switch (cell.getCellType()) {
            case STRING -> cell.getStringCellValue();
            case NUMERIC -> String.valueOf(cell.getNumericCellValue());
            case BOOLEAN -> String.valueOf(cell.getBooleanCellValue());
            case FORMULA -> {
                FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
                yield switch (evaluator.evaluateFormulaCell(cell)) {
                    case NUMERIC -> String.valueOf(cell.getNumericCellValue());
                    case STRING -> cell.getRichStringCellValue().getString();
                    default -> "";
                };
            }
            default -> "";
        };
    }

    private static void importOldActions(Sheet rows, ExcelUtils oldExcelUtils) {
        rows.forEach(row -> {
            if (row.getRowNum() == 0) return;
            // Old rows use a different filter: columns 0 to 3, 9 and 10 must exist and column 10
            // must give a non-empty value.
            if (row.getCell(0) == null || row.getCell(10) == null || row.getCell(1) == null || row.getCell(2) == null || row.getCell(3) == null || row.getCell(9) == null
                    || getCellValue(row.getCell(10), oldExcelUtils.getWorkbook()).isEmpty()) return;
            String job = row.getSheet().getSheetName();
            String action_type = row.getCell(1).getStringCellValue();
            String material_id = row.getCell(2).getStringCellValue();
            String equation = row.getCell(3).getStringCellValue();
            String remMoney = getCellValue(row.getCell(9), oldExcelUtils.getWorkbook());
            String remXP = getCellValue(row.getCell(10), oldExcelUtils.getWorkbook());
            oldActions.add(new Action(job, action_type, material_id, equation, remMoney, remXP));
        });
    }

    /**
     * Writes one spreadsheet row per changed money reward, then the text report. The spreadsheet
     * is saved and closed before the text file is opened, so a failure in the text part still
     * leaves the spreadsheet written.
     */
    private static void compareActions() {
        int i = 0;
        ExcelUtils changementUtils = new ExcelUtils("Changements_jobs", "jobs");
        changementUtils.clearSheet("Changements_jobs");
        Sheet feuille = changementUtils.selectSheet("Changements_jobs");

        // One style per column color. Column 6 takes the sea green style for a rise and the red
        // style for a fall.
        CellStyle material_idCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_ORANGE);
        CellStyle typeCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_BLUE);
        CellStyle actionCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.CORNFLOWER_BLUE);
        CellStyle oldPriceCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_YELLOW);
        CellStyle newPriceCellStyle = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.LIGHT_GREEN);
        CellStyle percentageCellStyleNerf = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.RED1);
        CellStyle percentageCellStyleBuff = changementUtils.createCellStyle(changementUtils.getWorkbook(), IndexedColors.SEA_GREEN);
        // Sorting by action type only sets the row order of the spreadsheet; the text report sorts
        // its own lists again.
        actions = actions.stream().sorted(Comparator.comparing(Action::getActionType)).toList();
        System.out.println("Comparaison des changements des prix de " + actions.size() + " vs " + oldActions.size() + " actions...");
        for (Action action : actions) {
            // Linear search over all old actions for each new action. Job is not part of the key,
            // and the first match in old sheet order wins.
            Action oldAction = oldActions.stream().filter(old -> old.getMaterialId().equals(action.getMaterialId()) && old.getActionType().equals(action.getActionType())).findFirst().orElse(null);
            // New actions with no old counterpart are only printed to the console, not written to
            // either report.
            if (oldAction == null) {
                System.out.println(action.getJob() + " : " + action.getActionType() + " " + action.getMaterialId() + " " + action.getRemMoney() + "$ " + action.getRemXP() + "XP");
                continue;
            }
            if (oldAction.getRemMoney() != action.getRemMoney()) {
                // Percentage change rounded to two decimals
                double percentage = Math.round(((action.getRemMoney() - oldAction.getRemMoney()) / oldAction.getRemMoney()) * 100 * 100) / 100.0;
                // Example: old 3 and new 4 give 1 / 3 * 100 * 100 = 3333.33, which rounds to 3333
                // and becomes 33.33 after dividing by 100.0. A change that rounds to 0 is skipped
                // and does not advance i.
                if(percentage == 0) continue;
                // i is incremented before createRow, so data starts at row 1 and row 0 is never
                // written here.
                i++;
                Row ligneChangement = feuille.createRow(i);
                changementUtils.createCellAndWrite(ligneChangement, 0, action.getMaterialId(), material_idCellStyle);
                changementUtils.createCellAndWrite(ligneChangement, 1, action.getActionType(), typeCellStyle);
                changementUtils.createCellAndWrite(ligneChangement, 2, action.getJob(), typeCellStyle);
                changementUtils.createCellAndWrite(ligneChangement, 3, action.getEquation(), actionCellStyle);
                // Prices are kept to two decimals: 12.346 * 100 rounds to 1235, and 1235.0 / 100
                // gives 12.35.
                changementUtils.createCellAndWrite(ligneChangement, 4, (double) Math.round(oldAction.getRemMoney() * 100) / 100, oldPriceCellStyle);
                changementUtils.createCellAndWrite(ligneChangement, 5, (double) Math.round(action.getRemMoney() * 100) / 100, newPriceCellStyle);
                // Zero never reaches this line, so the >= test only separates rises from falls.
                changementUtils.createCellAndWrite(ligneChangement, 6, percentage, percentage >= 0 ? percentageCellStyleBuff : percentageCellStyleNerf);
            }
        }
        changementUtils.save(path + "/Changements_jobs.xlsx");
        changementUtils.close();

        // FileWriter replaces any earlier report of the same name in the new workbook's folder.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(path + "/Changements_jobs.txt"))) {
            // The heading date uses the default locale's short date format.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            String date = dateFormat.format(new Date());
            writer.write("# Patch éco du " + date + " - Modifications des prix des métiers\n\n");

            writer.write("## Buffs\n");
            // Buffs are actions with some old match whose money is strictly lower. They are then
            // sorted by job and then type, so the heading logic below sees each group together.
            List<Action> buffs = actions.stream().filter(action -> oldActions.stream().anyMatch(oldAction -> oldAction.getMaterialId().equals(action.getMaterialId()) && oldAction.getActionType().equals(action.getActionType()) && oldAction.getRemMoney() < action.getRemMoney())).toList();
            buffs = buffs.stream().sorted(Comparator.comparing(Action::getJob).thenComparing(Action::getActionType)).toList();
            // These remember which headings were already written, so each job heading, and each
            // type bullet under it, appears once per section. Only the map's keys, job plus type,
            // matter; its values are unused.
            List<String> addedJobs = new ArrayList<>();
            HashMap<String, String> addedTypePerJob = new HashMap<>();
            for(Action action : buffs) {
                Action oldAction = oldActions.stream().filter(old -> old.getMaterialId().equals(action.getMaterialId()) && old.getActionType().equals(action.getActionType())).findFirst().orElse(null);
                if (oldAction == null) continue;
                // The same two-decimal percentage as the spreadsheet, as text. String.valueOf on
                // 25.0 gives "25.0", so a zero change shows as "0.0" and is dropped below.
                String percentage = String.valueOf(Math.round(((action.getRemMoney() - oldAction.getRemMoney()) / oldAction.getRemMoney()) * 100 * 100) / 100.0);
                if (percentage.equals("0.0")) continue;
                if(!addedJobs.contains(action.getJob())) {
                    writer.write("\n### " + action.getJob() + "\n");
                    addedJobs.add(action.getJob());
                }
                if(!addedTypePerJob.containsKey(action.getJob() + action.getActionType())) {
                    writer.write("\n- **" + action.getActionType() + "**\n");
                    addedTypePerJob.put(action.getJob() + action.getActionType(), "");
                }
                // Each line shows the material id, the signed percentage, then old and new money
                // and XP as their values print, for example "+25.0%" for 20 to 25.
                writer.write("  - " + action.getMaterialId() + " : +" + percentage + "% (" + oldAction.getRemMoney() + "$ → " + action.getRemMoney() + "$ | " + oldAction.getRemXP() + "XP → " + action.getRemXP() + "XP)\n");
            }
            writer.write("## Nerfs\n");
            // Nerfs are actions with some old match whose money is strictly higher, sorted the
            // same way as the buffs.
            List<Action> nerfs = actions.stream().filter(action -> oldActions.stream().anyMatch(oldAction -> oldAction.getMaterialId().equals(action.getMaterialId()) && oldAction.getActionType().equals(action.getActionType()) && oldAction.getRemMoney() > action.getRemMoney())).toList();
            nerfs = nerfs.stream().sorted(Comparator.comparing(Action::getJob).thenComparing(Action::getActionType)).toList();
            // Reset so that a job already listed under Buffs gets its own heading again under
            // Nerfs.
            addedJobs = new ArrayList<>();
            addedTypePerJob = new HashMap<>();
            for(Action action : nerfs) {
                Action oldAction = oldActions.stream().filter(old -> old.getMaterialId().equals(action.getMaterialId()) && old.getActionType().equals(action.getActionType())).findFirst().orElse(null);
                if (oldAction == null) continue;
                // The nerf percentage is computed as old minus new, so it is positive and the "-"
                // prefix gives the sign. Example: 20 to 15 gives 5 / 20 * 100 = 25.0, written as
                // "-25.0%". As for buffs, a nerf that rounds to "0.0" is left out.
                String percentage = String.valueOf(Math.round(((oldAction.getRemMoney() - action.getRemMoney()) / oldAction.getRemMoney()) * 100 * 100) / 100.0);
                if (percentage.equals("0.0")) continue;
                if(!addedJobs.contains(action.getJob())) {
                    writer.write("\n### " + action.getJob() + "\n");
                    addedJobs.add(action.getJob());
                }
                if(!addedTypePerJob.containsKey(action.getJob() + action.getActionType())) {
                    writer.write("\n- **" + action.getActionType() + "**\n");
                    addedTypePerJob.put(action.getJob() + action.getActionType(), "");
                }
                writer.write("  - " + action.getMaterialId() + " : -" + percentage + "% (" + oldAction.getRemMoney() + "$ → " + action.getRemMoney() + "$ | " + oldAction.getRemXP() + "XP → " + action.getRemXP() + "XP)\n");
            }
        } catch (Exception e) {
            // Any failure while writing the text report is printed and not rethrown, so main still
            // returns normally.
            e.printStackTrace();
        }
    }

}
