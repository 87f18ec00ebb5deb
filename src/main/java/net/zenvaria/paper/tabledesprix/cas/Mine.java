package net.zenvaria.paper.tabledesprix.cas;

import net.zenvaria.paper.tabledesprix.models.BaseValue;
import net.zenvaria.paper.tabledesprix.models.Item;

public class Mine extends Item {
    private static final double NIVEAU_CELERITE = 2;

    private double degatsAuBloc;
    private double resistanceAuBloc;

    private double hardness;

    private double theoriqueTimeBreak;

    private double reelTimeBreak;

    // Fonction de tempsDeMinageDeBase / theoriqueTimeBreak
    private double nbrItemRencontreTheorique;

    // Fonction de tempsDeMinageDeBase / reelTimeBreak
    private double nbrItemRencontreReel;

    private double effetFortune3Moyen;

    private double nbrItemObtenuMoyen;

    private double nbrItemObtenuFictifReel;

    private double nbrItemObtenuVraimentReel;

    // Si différent de 0, le prix est calculé à partir du nombre d'items réellement obtenus
    private double reelTimeBreakUsed;

    // Si différent de 0, le prix est calculé directement à partir du temps de minage
    private double timeBreak;

    public Mine(String nom, double hardness, double reelTimeBreak, boolean canBeMultiplicated, double nbrItemObtenuMoyen, double reelTimeBreakUsed) {
        super(nom, Mine.class.getSimpleName());
        this.degatsAuBloc = calculateDegatsAuBloc();
        this.hardness = hardness;
        this.resistanceAuBloc = this.hardness * 30;
        // This must follow the hardness and resistanceAuBloc assignments, because the theoretical
        // time reads both.
        this.theoriqueTimeBreak = calculateTheoriqueTimeBreak();
        this.nbrItemRencontreTheorique = BaseValue.tempsBase / this.theoriqueTimeBreak;
        this.reelTimeBreak = reelTimeBreak;
        this.nbrItemRencontreReel = BaseValue.tempsBase / this.reelTimeBreak;
        this.effetFortune3Moyen = calculateEffetFortune3Moyen(nom, canBeMultiplicated);
        this.nbrItemObtenuMoyen = nbrItemObtenuMoyen;
        this.nbrItemObtenuFictifReel = this.effetFortune3Moyen * this.nbrItemObtenuMoyen * this.nbrItemRencontreTheorique;
        this.nbrItemObtenuVraimentReel = this.effetFortune3Moyen * this.nbrItemObtenuMoyen * this.nbrItemRencontreReel;

        this.reelTimeBreakUsed = reelTimeBreakUsed;

        this.calculerPrix();
    }

    /**
     * Every other field stays 0, so calculerPrix uses the time-based branch only while timeBreak
     * is nonzero.
     */
    public Mine(String nom, double timeBreak) {
        super(nom, "Mine(0)");
        this.timeBreak = timeBreak;
        this.calculerPrix();
    }

    // Avec le coef de vitesse de l'outil et le niveau d'enchantement.
    private double calculateDegatsAuBloc() {
        double COEF_VITESSE_MINAGE_OUTIL = 8;
        double NIVEAU_ENCHANTEMENT = 5;
        // (8 + 5² + 1) * 1.4 = 47.6.
        return (COEF_VITESSE_MINAGE_OUTIL + Math.pow(NIVEAU_ENCHANTEMENT, 2) + 1) * 1.4;
    }

    /**
     * Fonction permettant de calculer le temps de minage théorique d'un bloc
     */
    private double calculateTheoriqueTimeBreak() {
        // Blocks with hardness under 47.6 / 30 ≈ 1.59 take the 0.25 floor. Hardness 3 gives 0.25 +
        // 4.5 / 66.64 ≈ 0.3175.
        return degatsAuBloc > resistanceAuBloc ? 0.25 : 0.25 + (this.hardness * 1.5 / (degatsAuBloc * 1.4));
    }

    private double calculateEffetFortune3Moyen(String name, boolean canBeMultiplicated) {
        return switch (name) {
            case "REDSTONE" -> 1.5;
            case "POTATO", "CARROT", "NETHER_WART" -> 1.75;
            case "AMETHYST_CLUSTER" -> 2.2;
            case "WHEAT", "BEETROOT" -> 2;
            case "GRASS" -> 7;
            case "NETHER_GOLD_ORE" -> 1;
            default -> canBeMultiplicated ? 1.2 : 1;
        };
    }

    @Override
    public void calculerPrix() {
        if (this.timeBreak != 0) {
            // Any name containing LEAVES gets a fixed 0.12 whatever the time.
            if (this.nom.contains("LEAVES"))
                this.prix = 0.12;
            else
                this.prix = (double) Math.round((BaseValue.prixBase / (BaseValue.tempsBase / timeBreak)) * 100) / 100;

            this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
        }
        else {
            // With reelTimeBreakUsed at 0, the divisor is fictif - fictif * CoefErreurHumaineFictive
            // (0.7), i.e. 30 percent of the theoretical count. A count of 100 divides by 30.
            this.prix = (double) Math.round((BaseValue.prixBase / (this.reelTimeBreakUsed != 0 ? this.nbrItemObtenuVraimentReel : this.nbrItemObtenuFictifReel - this.nbrItemObtenuFictifReel * BaseValue.CoefErreurHumaineFictive)) * 100) / 100;
            this.prixTDP = (double) Math.round((this.prix + (this.prix * BaseValue.base_renta_lvl * 0.002)) * 100) / 100;
        }
    }
}
