/*
 * Gives items with no pricing rule a prix and prixTDP of 0.
 */
package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.Item;

public class Default extends Item {

    public Default(String nom) {
        super(nom, Default.class.getSimpleName());
        calculerPrix();
    }

    @Override
    public void calculerPrix() {
        prix = 0.0;
        prixTDP = 0.0;
    }
}
