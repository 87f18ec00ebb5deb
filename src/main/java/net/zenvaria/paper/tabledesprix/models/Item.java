package net.zenvaria.paper.tabledesprix.models;

/**
 * Classe abstraite correspondant à un item du jeu.
 * Chaque classe fille correspond à une situation précise et calcule le prix de l'item.
 */
public abstract class Item implements Comparable<Item> {
    protected final String nom;
    protected String categorie;
    protected double prix;
    protected double prixTDP;


    /**
     * Subclasses pass their simple class name as categorie, then call calculerPrix, which must set
     * both prix and prixTDP.
     */
    public Item(String nom, String categorie) {
        this.nom = nom;
        this.categorie = categorie;
    }
    abstract public void calculerPrix();

    public String getNom() {
        return nom;
    }

    public double getPrix() {
        return prix;
    }

    public double getPrixTDP() {
        return prixTDP;
    }

    public String getCategorie() {
        return categorie;
    }

    /**
     * Compares by category only. Items of one category compare equal, so a sorted set would keep
     * one per category.
     */
    @Override
    public int compareTo(Item item) {
        return categorie.compareTo(item.categorie);
    }
}
