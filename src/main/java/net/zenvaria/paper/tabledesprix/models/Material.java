/*
 * Turns one spreadsheet row into a fixed set of typed values. Each argument arrives as cell text
 * from ExcelUtils.getCellValue. The constructor applies a rule to each field: blank text or a
 * marker word falls back to a default, and anything else is parsed into a double, int or boolean.
 * A parse failure throws NumberFormatException out of the constructor, and ExtractUtils catches it
 * and leaves the row out of its map.
 */
package net.zenvaria.paper.tabledesprix.models;

public class Material {
    private final String nom;
    private final double prix;
    private final boolean isPrimary;
    private final String categorie;
    private final double hardness;
    private final double tempsDeBreakTheorique;
    private final double tempsDeBreakReel;
    private final String receipt;
    private final int nbrItemObtenu;
    private final boolean canBeMultiplied;
    private final double nbrItemsObtenuMoyen;
    private final double nbrItemsProduitsSpecifiqueMoyen;

    /**
     * Arguments come in the order price, primary flag, category and so on, which differs from the
     * sheet's column order, and ExtractUtils does the reordering. A null argument throws
     * NullPointerException at its first isEmpty call.
     */
    public Material(String nom, String prix, String isPrimary, String categorie, String hardness, String tempsDeBreakTheorique, String tempsDeBreakReel, String receipt, String nbrItemObtenu, String canBeMultiplied, String nbrItemsObtenuMoyen, String nbrItemsProduitsSpecifiqueMoyen) {
        this.nom = nom;
        if (prix.isEmpty() || prix.equals("Prix des enchants dessus"))
            this.prix = 0.0;
        else
            this.prix = Double.parseDouble(prix);
        // Only "Yes", in any letter case, gives true; "Yes&No", "Exception", blank and every other
        // text give false.
        if (isPrimary.isEmpty() || isPrimary.equals("Yes&No") || isPrimary.equals("Exception"))
            this.isPrimary = false;
        else
            this.isPrimary = "Yes".equalsIgnoreCase(isPrimary);
        this.categorie = categorie;
        // -1 marks an unknown hardness, from a blank cell or the text "null".
        if (hardness.isEmpty() || hardness.equals("null"))
            this.hardness = -1;
        else
            this.hardness = Double.parseDouble(hardness);
        // A missing theoretical break time defaults to 0.25, not 0 as the real break time below
        // does.
        if (tempsDeBreakTheorique.isEmpty() || tempsDeBreakTheorique.equals("null"))
            this.tempsDeBreakTheorique = 0.25;
        else
            this.tempsDeBreakTheorique = Double.parseDouble(tempsDeBreakTheorique);
        if (tempsDeBreakReel.isEmpty() || tempsDeBreakReel.equals("null"))
            this.tempsDeBreakReel = 0.0;
        else
            this.tempsDeBreakReel = Double.parseDouble(tempsDeBreakReel);
        // All spaces are removed from the recipe text, and a blank or "null" recipe is stored as
        // the empty string.
        if (receipt.isEmpty() || receipt.equals("null"))
            this.receipt = "";
        else
            this.receipt = receipt.replace(" ", "");
        // The count may carry an x, so "x 4" and "4x" both parse to 4. Only blank text is
        // defaulted, so "null" or "4.0", which getCellValue returns for a numeric cell, throws
        // NumberFormatException.
        if (nbrItemObtenu.isEmpty())
            this.nbrItemObtenu = 0;
        else
            this.nbrItemObtenu = Integer.parseInt(nbrItemObtenu.replace("x", "").replace(" ", ""));
        // Numeric cells reach here as "1.0" or "0.0" through getCellValue, so those spellings are
        // accepted alongside "true" and "false".
        if (canBeMultiplied.isEmpty() || canBeMultiplied.equals("null"))
            this.canBeMultiplied = false;
        else if (canBeMultiplied.equalsIgnoreCase("1.0") || canBeMultiplied.equalsIgnoreCase("true"))
            this.canBeMultiplied = true;
        else if (canBeMultiplied.equalsIgnoreCase("0.0") || canBeMultiplied.equalsIgnoreCase("false"))
            this.canBeMultiplied = false;
        else
            this.canBeMultiplied = Boolean.parseBoolean(canBeMultiplied);
        if (nbrItemsObtenuMoyen.isEmpty() || nbrItemsObtenuMoyen.equals("null"))
            this.nbrItemsObtenuMoyen = 0.0;
        else
            this.nbrItemsObtenuMoyen = Double.parseDouble(nbrItemsObtenuMoyen);
        if (nbrItemsProduitsSpecifiqueMoyen.isEmpty() || nbrItemsProduitsSpecifiqueMoyen.equals("null"))
            this.nbrItemsProduitsSpecifiqueMoyen = 0.0;
        else
            this.nbrItemsProduitsSpecifiqueMoyen = Double.parseDouble(nbrItemsProduitsSpecifiqueMoyen);
    }

    public String getNom() {
        return nom;
    }

    public double getPrix() {
        return prix;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public String getCategorie() {
        return categorie;
    }

    public double getHardness() {
        return hardness;
    }

    public double getTempsDeBreakTheorique() {
        return tempsDeBreakTheorique;
    }

    public double getTempsDeBreakReel() {
        return tempsDeBreakReel;
    }

    public String getReceipt() {
        return receipt;
    }

    public int getNbrItemObtenu() {
        return nbrItemObtenu;
    }

    public boolean getCanBeMultiplied() {
        return canBeMultiplied;
    }

    public double getNbrItemsObtenuMoyen() {
        return nbrItemsObtenuMoyen;
    }

    public double getNbrItemsProdSpecMoy() {
        return nbrItemsProduitsSpecifiqueMoyen;
    }
}
