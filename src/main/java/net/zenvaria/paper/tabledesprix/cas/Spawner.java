/*
 * Gives spawners a sale price and a TDP price of 0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Spawner extends Item {
    public Spawner(String nom) {
        super(nom, Spawner.class.getSimpleName());
        this.calculerPrix();
    }

    @Override
    public void calculerPrix() {
        this.prix = 0;
        this.prixTDP = 0;
    }
}
