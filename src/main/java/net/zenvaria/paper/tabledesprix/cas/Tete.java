/*
 * Prices heads from a fixed table: 10000 for a player head, 4500 for creeper, piglin and zombie
 * heads, and 0 for anything else. The usual TDP markup is then added.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Tete extends Item {
    public Tete(String nom) {
        super(nom, Tete.class.getSimpleName());
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        this.prix = switch(this.nom) {
            case "PLAYER_HEAD" -> 10000;
            case "CREEPER_HEAD", "PIGLIN_HEAD", "ZOMBIE_HEAD" -> 4500;
            default -> 0;
        };
        // A price of 0 stays 0 after the markup.
        this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
    }
}
