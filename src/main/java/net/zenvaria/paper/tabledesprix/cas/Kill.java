/*
 * Prices a mob drop from the time needed to kill its source mob. The item name is matched against
 * each Mob constant's value, and the matching constant selects a kill time. The price grows
 * linearly with that time relative to BaseValue.tempsBase. The TDP price comes from the supplied
 * average item count: Warden and Elder Guardian use it directly, and other mobs pass it to a
 * Usine.
 */
package net.zenvaria.paper.tabledesprix.cas;

import java.util.Arrays;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;
import net.zenvaria.paper.tabledesprix.models.Mob;

public class Kill extends Item {
    private final double nbrItemsProduitsSpecifiqueMoyen;

    public Kill(String nom, double nbrItemsProduitsSpecifiqueMoyen) {
        super(nom, Kill.class.getSimpleName());
        // Must be set before calculerPrix runs, because the TDP path reads this field.
        this.nbrItemsProduitsSpecifiqueMoyen = nbrItemsProduitsSpecifiqueMoyen;
        this.calculerPrix();
    }

    /**
     * Retourne le temps entre 2 tues du mob d'origine de cet item.
     * @return Retourne 0 si aucun mob d'origine ne correspond à cet item
     */
    private double getTempsBetween2Kill() {
        // Compares each Mob value to the item name exactly, and the first match wins.
        Mob origin = Arrays.stream(Mob.values()).filter(mob -> mob.value.equals(this.nom)).findFirst().orElse(null);
        if (origin == null) {
            System.out.println("==> BYPASS : " + this.nom + " Le mob d'origine de cette item à déjà été défini");
            return 0;
        }

        // This switch expression has no default, so Java requires a case for every Mob constant.
        // Adding a constant to Mob means adding its kill time here.
        return switch (origin) {
            case WITHER -> 93.2156071;
            case SQUID, GLOWING_SQUID -> 11.71;
            case GHAST -> 15.68;
            case SLIME -> 0.16728538571428572;
            case MAGMA_CUBE -> 0.22442824285714286;
            case WITHER_SQUELETON -> 8.31;
            case PIG -> 6;
            case RABBIT -> 6.59;
            case GUARDIAN -> 2.0875;
            case BLAZE -> 3.18;
            case EVOKER -> 53.25879;
            case COW -> 6.18;
            case SKELETON -> 0.88;
            case SHULKER -> 5.38;
            case PHANTOM -> 15.5946947;
            case MUTTON -> 6.18;
            case ZOMBIE -> 0.88;
            case ENDER_MAN -> 1.17;
            case ARMADILLO -> 5;
            case CHICKEN -> 6.59;
            case SPIDER -> 1.17;
            case ENDER_DRAGON -> 45;
            case BREEZE -> 41;
            case WARDEN -> 12;
            case CREEPER -> 1.29;
            case ELDER_GUARDIAN -> 60;
        };
    }


    /**
     * Recupère le prix TDP pour le Warden et l'Elder Guardian qui sont des mobs unique
     */
    private double getPriceTDPFromMob() {
        Mob origin = Arrays.stream(Mob.values()).filter(mob -> mob.value.equals(this.nom)).findFirst().orElse(null);
        if (origin == null) {
            System.out.println("==> BYPASS : " + this.nom + " Le mob d'origine de cette item à déjà été défini");
            return 0;
        }

        return switch (origin) {
            // Si c'est 1 mob unique on le compte comme un item "naturel"
            case WARDEN, ELDER_GUARDIAN -> this.nbrItemsProduitsSpecifiqueMoyen;

            default -> 0;
        };

    }

    @Override
    public void calculerPrix() {
        double timeBetween2Kill = this.getTempsBetween2Kill();
        if (timeBetween2Kill == 0)
            this.prix = 0;
        else
            this.prix = (double) Math.round((BaseValue.prixBase / (BaseValue.tempsBase / timeBetween2Kill)) * 100) / 100;

        // A result of 0, from an ordinary mob or from a unique mob given a count of 0, sends the
        // item through Usine instead.
        if (this.getPriceTDPFromMob() != 0)
            this.prixTDP = this.getPriceTDPFromMob();
        else
            this.prixTDP = new Usine("Usine", this.nbrItemsProduitsSpecifiqueMoyen).getPrixTDP();
    }
}
