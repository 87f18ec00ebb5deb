package net.zenvaria.paper.tabledesprix.models;

/**
 * Modèle d'une action : métier, type d'action, item concerné, équation
 * et rémunérations en $ et en expérience.
 */

public class Action {
    private final String job;           // Métier
    private final String action_type;   // Type d'action de l'item (ex: stack, break, craft etc)
    private final String material_id;   // ID de l'item (ex: BIRCH_LOG)
    private final String equation;      // Equation pour avoir la gain en $ et exp
    private final double remMoney;      // Remuneration en $
    private final double remXP;         // Remuneration en exp

    /**
     * remMoney and remXP must be numeric text. Double.parseDouble throws NumberFormatException on
     * anything else and NullPointerException on null, so no Action is created.
     */
    public Action(String job, String action_type, String material_id, String equation, String remMoney, String remXP) {
        this.job = job;
        this.action_type = action_type;
        this.material_id = material_id;
        this.equation = equation;
        // Parsed once here, so the getters return plain doubles and never fail.
        this.remMoney = Double.parseDouble(remMoney);
        this.remXP = Double.parseDouble(remXP);
    }

    // JOB - Job exercé pour cette action ( "Enchanteur" )
    public String getJob() {
        return job;
    }

    // ACTION_TYPE - Type d'action ( "StackRemove" | "BlockBreak" | "ItemBreak" )
    public String getActionType() {
        return action_type;
    }

    // MATERIAL_ID - ID de l'item obtenu après action
    public String getMaterialId() {
        return material_id;
    }

    // EQUATION - Equation pour avoir le gain en $ et exp
    public String getEquation() {
        return equation;
    }

    // REM MONEY - Renumeration en $
    public double getRemMoney() {
        return remMoney;
    }

    // REM XP - Renumeration en exp
    public double getRemXP() {
        return remXP;
    }
}
