/*
 * Parses a recipe string of comma-separated quantityx"ID" entries into a list of Material rows and
 * sums each ingredient's TDP price times its quantity. All the work runs once in the constructor,
 * so the total reflects the items map at that moment.
 */
package net.zenvaria.paper.tabledesprix.models;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * totalPrice stays -1 when the recipe is empty or unreadable, or an ingredient is not yet priced.
 */
public class ItemReceipt {
  private final String nom;
  /**
   * Holds one entry per unit, so 3x"STICK" adds the STICK row three times; a name absent from
   * allMaterials adds null.
   */
  private final LinkedList<Material> receipt;
  private double totalPrice;

  @Contract(pure = true)
  public ItemReceipt(String nom, String receipt, Map<String, Item> items, HashMap<String, Material> allMaterials) {
    this.nom = nom;
    this.receipt = new LinkedList<>();
    this.totalPrice = -1;

    calculateReceiptPrice(items, receipt, allMaterials);
  }

  public String getNom() {
    return nom;
  }

  public LinkedList<Material> getReceipt() {
    return receipt;
  }

  public double getTotalPrice() { return totalPrice; }

  private void calculateReceiptPrice(@NotNull Map<String, Item> items, @NotNull String receipt, @NotNull HashMap<String, Material> allMaterials) {
    if (receipt.isEmpty()) return;

    receipt = receipt.replace(" ", "");
    String[] materials = receipt.split(",");

    for (String material : materials) {
      try {
        // Chaque élément a la forme quantitéx"MATERIAL"
        String[] materialData = material.split("^*x\"");
        // The second part keeps a trailing quote, which is removed here: 2x"STICK" gives quantity
        // 2 and name STICK.
        String materialName = materialData[1].replace("\"", "").toUpperCase();
        int materialQuantity = Integer.parseInt(materialData[0]);

        for (int i = 0; i < materialQuantity; i++) {
          this.receipt.add(allMaterials.get(materialName));
        }

        // Entries already added stay in the list when a later ingredient turns out to be unpriced.
        if (!items.containsKey(materialName)) {
          totalPrice = -1;
          return;
        }

        // -1 also means nothing has been summed yet. With STICK at TDP 0.5 and PLANKS at 0.25,
        // 2x"STICK",3x"PLANKS" goes to 1.0, then 1.75.
        if (totalPrice == -1) {
          this.totalPrice = items.get(materialName).getPrixTDP() * materialQuantity;
        } else {
          this.totalPrice += items.get(materialName).getPrixTDP() * materialQuantity;
        }
      } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
        // A missing quantity or a missing x" separator ends parsing with -1.
        System.out.println("Erreur lors de la récupération des données de la recette : " + e.getMessage());
        totalPrice = -1;
        return;
      }
    }
  }
}
