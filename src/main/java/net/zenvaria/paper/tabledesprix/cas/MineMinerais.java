/*
 * Prices an ore drop in one of two ways, chosen by itemPrice. When itemPrice is 0, both prices
 * come from the rarity coefficient divided by the average fortune multiplier. Otherwise the sale
 * price comes from a Cuisson built from the item and fuel prices. The TDP price is then computed
 * separately, with emerald tied to the STICK price.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Economie;
import net.zenvaria.paper.tabledesprix.models.Item;

public class MineMinerais extends Item {
    private static final double AVERAGE_COEF_FORTUNE = 3;

    private final double coefDeRareter;
    private final double itemPrice;
    private final double fuelPrice;

    public MineMinerais(String nom, double coefDeRareter, double itemPrice, double fuelPrice) {
        super(nom, MineMinerais.class.getSimpleName());
        this.coefDeRareter = coefDeRareter;
        this.itemPrice = itemPrice;
        this.fuelPrice = fuelPrice;
        this.calculerPrix();
    }

    /**
     * Names not listed fall back to the same multiplier of 3 as the common ores. LAPIS_LAZULI, at
     * 9, gets a ninth of the raw rarity price.
     */
    private double calculateAverageCoefFortune() {
        return switch (this.nom) {
            case "DIAMOND", "EMERALD", "RAW_IRON", "RAW_GOLD", "COAL" -> 3;
            case "NETHER_QUARTZ" -> 4;
            case "RAW_COPPER", "REDSTONE" -> 5;
            case "LAPIS_LAZULI" -> 9;
            default -> AVERAGE_COEF_FORTUNE;
        };
    }

    /**
     * Pour l'émeraude le prixTDP dépend du prix du bâton, sinon il est calculé à partir du coef de rareté
     */
    private void calculateTDPPrice() {
        if (this.nom.equalsIgnoreCase("EMERALD")) {
            // Takes the first STICK in Economie's items (case-insensitive) and multiplies its TDP
            // price by 32. If no STICK is registered yet, the TDP price falls back to 12, so
            // creation order matters.
            Economie.getInstance().getItems().values().stream().filter(item -> item.getNom().equalsIgnoreCase("STICK")).findFirst().ifPresentOrElse(item -> this.prixTDP = item.getPrixTDP() * 32, () -> this.prixTDP = 12);
        } else {
            double price = BaseValue.prixBase / (BaseValue.tempsBase / this.coefDeRareter);

            price = (double) Math.round((price / this.calculateAverageCoefFortune()) * 100) / 100;
            this.prixTDP = (double) Math.round((price + (price * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
        }

    }

    @Override
    public void calculerPrix() {
        if (this.itemPrice == 0) {
            // This equals prixBase * coef / tempsBase, so doubling the coefficient doubles the
            // price.
            double price = BaseValue.prixBase / (BaseValue.tempsBase / this.coefDeRareter);

            this.prix = (double) Math.round((price / this.calculateAverageCoefFortune()) * 100) / 100;
            this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
        }
        else {
            Cuisson cuisson = new Cuisson(this.nom, this.itemPrice, this.fuelPrice);
            this.prix = (double) Math.round(cuisson.getPrix() * 100) / 100;
            calculateTDPPrice();
        }
    }
}
