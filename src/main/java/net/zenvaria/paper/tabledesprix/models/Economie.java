/*
 * Builds the price table. One shared instance receives the material rows through setAllMaterials,
 * then start turns each row into an Item subclass chosen by its category string and stores it by
 * material id. Many categories price an item from other items already in the table, so their
 * private factories look those items up and return null while one is missing. start repeats passes
 * over all rows until every row is priced or a pass adds nothing. The items map is the shared
 * state: the factories read it, it is passed to ItemReceipt and Craft, and getItems hands it out
 * live.
 */
package net.zenvaria.paper.tabledesprix.models;

import java.util.HashMap;
import java.util.List;

import net.zenvaria.paper.tabledesprix.cas.Amethyste;
import net.zenvaria.paper.tabledesprix.cas.Amogus;
import net.zenvaria.paper.tabledesprix.cas.Anvil;
import net.zenvaria.paper.tabledesprix.cas.Arbitraire;
import net.zenvaria.paper.tabledesprix.cas.CasParCas;
import net.zenvaria.paper.tabledesprix.cas.Craft;
import net.zenvaria.paper.tabledesprix.cas.Cuisson;
import net.zenvaria.paper.tabledesprix.cas.Culture;
import net.zenvaria.paper.tabledesprix.cas.Default;
import net.zenvaria.paper.tabledesprix.cas.Disque;
import net.zenvaria.paper.tabledesprix.cas.Ecorcage;
import net.zenvaria.paper.tabledesprix.cas.Fleurs;
import net.zenvaria.paper.tabledesprix.cas.Herbe;
import net.zenvaria.paper.tabledesprix.cas.Kill;
import net.zenvaria.paper.tabledesprix.cas.Mine;
import net.zenvaria.paper.tabledesprix.cas.MineData;
import net.zenvaria.paper.tabledesprix.cas.MineMinerais;
import net.zenvaria.paper.tabledesprix.cas.MineNether;
import net.zenvaria.paper.tabledesprix.cas.MineOverworld;
import net.zenvaria.paper.tabledesprix.cas.Oxydation;
import net.zenvaria.paper.tabledesprix.cas.Peche;
import net.zenvaria.paper.tabledesprix.cas.Potion;
import net.zenvaria.paper.tabledesprix.cas.Seau;
import net.zenvaria.paper.tabledesprix.cas.Shear;
import net.zenvaria.paper.tabledesprix.cas.Spawner;
import net.zenvaria.paper.tabledesprix.cas.Tete;
import net.zenvaria.paper.tabledesprix.cas.Torchflower;
import net.zenvaria.paper.tabledesprix.cas.Usine;

import org.jetbrains.annotations.NotNull;

public class Economie {
    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static Economie _instance = null;
    public static Economie getInstance(){
        if(_instance == null){
            _instance = new Economie();
        }
        return _instance;
    }

    /**
     * Priced items keyed by material id; only start fills it and nothing clears it, so a second
     * start call skips ids that are already priced.
     */
    private final HashMap<String, Item> items = new HashMap<>();
    private final HashMap<String, Material> allMaterials = new HashMap<>();

    /**
     * Returns the map itself, so changes made by callers alter the table that the factories read.
     */
    public HashMap<String, Item> getItems() {
        return items;
    }

    /**
     * Merges into the existing map, overwriting keys seen before and keeping the others; call it
     * before start, which takes its target count from this map.
     */
    public void setAllMaterials(HashMap<String, Material> allMaterials) {
        this.allMaterials.putAll(allMaterials);
    }

    public void start() {
        int nombreDeLignes = allMaterials.size();
        System.out.println("Nombre de lignes à traiter : " + nombreDeLignes);
        System.out.println("Traitement des données...");

        // Passes répétées jusqu'à ce que chaque Material soit traité selon sa catégorie
        while (items.size() < nombreDeLignes) {
            // Factories return null while an ingredient they need is still unpriced, and the
            // material is retried on a later pass. A pass that prices nothing leaves items as it
            // was, so the next one would do the same: the loop then stops and the materials left
            // stay unpriced. HashMap order is unspecified, so the number of passes varies.
            int nombreAvantPassage = items.size();
            // Rows priced earlier in the same pass are already in items, so a row visited later in
            // that pass can use them at once.
            allMaterials.forEach((material_id, material) -> {
                // Si l'item est déjà dans la liste, on passe au suivant
                if (items.containsKey(material_id)) return;

                try {
                    Item item;
                    // Categories are matched as exact, case-sensitive strings; any other value
                    // falls through to Default.
                    switch (material.getCategorie()) {
                        case "Amethyste" -> item = new Amethyste(material_id);
                        case "AMOGUS" -> item = new Amogus(material_id);
                        // Cases that call a constructor directly always yield an item unless it
                        // throws; only the factory cases can yield null.
                        case "Anvil" -> item = anvilCaseFactory(material_id);
                        // Reads the same row as material, so the price passed is that row's own
                        // getPrix value.
                        case "Arbitraire" -> item = new Arbitraire(material_id, allMaterials.get(material_id).getPrix());
                        case "Arbitraire(0)" -> item = new Arbitraire(material_id);
                        case "Cas par cas" -> item = new CasParCas(material_id, material.getPrix());
                        case "Craft" -> item = craftCaseFactory(material_id);
                        case "Cuisson" -> item = cuissonCaseFactory(material_id);
                        case "Culture" -> item = new Culture(material_id);
                        case "Disque" -> item = new Disque(material_id);
                        case "Ecorcage" -> item = ecorcageCaseFactory(material_id);
                        case "Fleurs" -> item = new Fleurs(material_id);
                        case "Herbes" -> item = new Herbe(material_id);
                        case "Loot de mob" -> item = new Kill(material_id, allMaterials.get(material_id).getNbrItemsProdSpecMoy());
                        case "Mine" -> item = mineCaseFactory(material_id);
                        case "MineMinerais" -> item = mineMineraisCaseFactory(material_id);
                        case "MineNether" -> item = mineNetherCaseFactory(material_id);
                        case "MineOverworld" -> item = mineOverworldCaseFactory(material_id);
                        case "MineData" -> item = mineDataCaseFactory(material_id);
                        case "Oxydation" -> item = oxydationCaseFactory(material_id);
                        case "Pêche" -> item = new Peche(material_id);
                        case "Bloc potion" -> item = potionCaseFactory(material_id);
                        case "Seau" -> item = seauCaseFactory(material_id);
                        case "Shear" -> item = shearCaseFactory(material_id);
                        case "Spawner" -> item = new Spawner(material_id);
                        case "Tête" -> item = new Tete(material_id);
                        case "Torchflower" -> item = torchflowerCaseFactory(material_id);
                        case "USINE" -> item = new Usine(material_id, material.getNbrItemsProdSpecMoy());
                        default -> item = new Default(material_id);
                    }

                    // A null item is left out, so the row is tried again on the next pass.
                    if (item != null) items.put(material_id, item);

                } catch (Exception e) {
                    // Any exception, such as one from an unreadable recipe string, is logged with
                    // the category and id; the row stays unpriced and is retried on later passes.
                    System.out.println(material.getCategorie() + " " + material_id + " " + e.getMessage());
                }
            });
            System.out.println("Nombre de lignes traitées : " + items.size() + "/" + nombreDeLignes);
            if (items.size() == nombreAvantPassage) {
                // Lists the ids still missing in alphabetical order, so the log shows which rows
                // blocked.
                System.out.println("Lignes impossibles à traiter : " + allMaterials.keySet().stream().filter(id -> !items.containsKey(id)).sorted().toList());
                break;
            }
        }
    }

    /**
     * Every Anvil-category item copies the base price of the item stored under ANVIL, so ANVIL
     * itself has to be priced through another category.
     */
    private Anvil anvilCaseFactory(@NotNull String material_id) {
        Item itemPrice = items.get("ANVIL");

        if (itemPrice == null) return null;

        return new Anvil(material_id, itemPrice.getPrix());
    }

    private Craft craftCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);

        // An empty recipe or a yield of zero returns null on every pass, so such rows end up among
        // the rows that could not be processed.
        if (material.getReceipt().isEmpty() || material.getNbrItemObtenu() == 0) return null;

        // Built only to check that every ingredient is priced. Craft receives the parsed Material
        // list and the items map, not this total.
        ItemReceipt itemReceipt = new ItemReceipt(material_id, material.getReceipt(), items, allMaterials);

        if (itemReceipt.getTotalPrice() == -1) return null;

        return new Craft(material_id, itemReceipt.getReceipt(), items, material.getNbrItemObtenu());
    }

    /**
     * Expects a single input with quantity 1. Quotes, spaces, every lowercase x and every digit 1
     * are stripped from the recipe, so 1x "RAW_IRON" becomes RAW_IRON.
     */
    private Cuisson cuissonCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        // Recuperation de la recette
        String itemReceipt = material.getReceipt().replace("\"", "").replace(" ", "").replace("x", "").replace("1", "");
        // Recuperation du prix de l'item et du combustible avec le receipt
        Item itemPrice = items.get(itemReceipt);
        // The input and the COAL fuel are both taken at their TDP price, and the item waits until
        // both are in the table.
        Item fuelPrice = items.get("COAL");

        if (itemPrice == null || fuelPrice == null) return null;

        return new Cuisson(material_id, itemPrice.getPrixTDP(), fuelPrice.getPrixTDP());
    }

    /**
     * STRIPPED_OAK_LOG is priced from OAK_LOG. The prefix is removed, and the base price of the
     * unstripped item, not its TDP price, is passed on.
     */
    private Ecorcage ecorcageCaseFactory(@NotNull String material_id) {
        // Recuperation de l'ID de BUCHE d'origine
        String itemReceipt = material_id.replace("STRIPPED_", "");

        if (!items.containsKey(itemReceipt)) return null;

        return  new Ecorcage(material_id, items.get(itemReceipt).getPrix());
    }

    /**
     * Returns null when the average number of items obtained is zero; that never changes between
     * passes, so such rows stay unpriced.
     */
    private Mine mineCaseFactory(@NotNull String material_id) {
        Mine mine;

        Material material = allMaterials.get(material_id);

        if (material.getNbrItemsObtenuMoyen() == 0) return null;

        // Any id containing LEAVES or LOG as a substring takes the two-argument constructor, given
        // the real break time when it is non-zero and the theoretical one otherwise.
        if (material_id.contains("LEAVES") || material_id.contains("LOG")) {
            mine = new Mine(material_id,
                    material.getTempsDeBreakReel() != 0 ? material.getTempsDeBreakReel() : material.getTempsDeBreakTheorique()
            );
        } else {
            // For other blocks, the last argument is 0.0 when the theoretical time is passed and
            // 1.0 when the real time is.
            if (material.getTempsDeBreakReel() == 0.0) {
                mine = new Mine(material_id, material.getHardness(), material.getTempsDeBreakTheorique(), material.getCanBeMultiplied(), material.getNbrItemsObtenuMoyen(), 0.0);
            } else {
                mine = new Mine(material_id, material.getHardness(), material.getTempsDeBreakReel(), material.getCanBeMultiplied(), material.getNbrItemsObtenuMoyen(), 1.0);
            }
        }
        return mine;
    }

    /**
     * Needs a non-zero real break time; otherwise it returns null on every pass.
     */
    private MineMinerais mineMineraisCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        // Vérifie si le temps de break reel est existant
        if (material.getTempsDeBreakReel() == 0.0) return null;
        // Pour l'émeraude, attend que le prix du STICK soit calculé
        if (material_id.equalsIgnoreCase("EMERALD")) {
            // Finds STICK by scanning the values with a case-insensitive name match; the item
            // found is only checked for presence.
            Item item = items.values().stream()
                    .filter(i -> i.getNom().equalsIgnoreCase("STICK"))
                    .findFirst()
                    .orElse(null);

            if (item == null) return null;
        }

        // Only these six ids also carry a cooked-input price. Any other ore gets 0.0 for both the
        // input price and the fuel price.
        List<String> tdmCuissonMaterialID = List.of("REDSTONE", "DIAMOND", "COAL", "EMERALD", "LAPIS_LAZULI", "QUARTZ");

        if (!tdmCuissonMaterialID.contains(material_id)) return new MineMinerais(material_id, material.getTempsDeBreakReel(), 0.0, 0.0);
        // Recuperation de la recette
        String itemReceipt = material.getReceipt().replace("\"", "").replace(" ", "").replace("x", "").replace("1", "");
        // Recuperation du prix de l'item et du combustible avec le receipt
        Item itemPrice = items.get(itemReceipt);
        Item fuelPrice = items.get("COAL");

        // COAL is the fuel itself, so it only waits for its input and passes 0.0 as the fuel price
        // instead of waiting on its own entry.
        if (material_id.equalsIgnoreCase("COAL")) {
            if (itemPrice == null) return null;
            return new MineMinerais(material_id, material.getTempsDeBreakReel(), itemPrice.getPrixTDP(), 0.0);
        }

        // The other listed ores wait for both their input and COAL.
        if (itemPrice == null || fuelPrice == null) return null;
        // Cas des item a TDM en cuisson
        return new MineMinerais(material_id, material.getTempsDeBreakReel(), itemPrice.getPrixTDP(), fuelPrice.getPrixTDP());
    }

    /**
     * This factory, and MineOverworld and MineData below, builds the item from the real break time
     * alone and returns null while that time is zero.
     */
    private MineNether mineNetherCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        // Vérifie si le temps de break reel est existant
        if (material.getTempsDeBreakReel() == 0.0) return null;

        return new MineNether(material_id, material.getTempsDeBreakReel());
    }

    private MineOverworld mineOverworldCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        // Vérifie si le temps de break reel est existant
        if (material.getTempsDeBreakReel() == 0.0) return null;

        return new MineOverworld(material_id, material.getTempsDeBreakReel());
    }

    private MineData mineDataCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        // Vérifie si le temps de break reel est existant
        if (material.getTempsDeBreakReel() == 0.0) return null;

        return new MineData(material_id, material.getTempsDeBreakReel());
    }

    /**
     * Each exposed, weathered or oxidized copper block, door or trapdoor copies the base price of
     * its plain copper variant. Any id outside these nine returns null on every pass.
     */
    private Oxydation oxydationCaseFactory(@NotNull String material_id) {
        Item itemPrice;
        switch (material_id) {
            // cas du CUIVRE pur
            case "EXPOSED_COPPER", "WEATHERED_COPPER", "OXIDIZED_COPPER" -> itemPrice = items.get("COPPER_BLOCK");
            // cas des PORTE EN CUIVRE
            case "EXPOSED_COPPER_DOOR", "WEATHERED_COPPER_DOOR", "OXIDIZED_COPPER_DOOR" -> itemPrice = items.get("COPPER_DOOR");
            // cas des TRAPDOOR EN CUIVRE
            case "EXPOSED_COPPER_TRAPDOOR", "WEATHERED_COPPER_TRAPDOOR", "OXIDIZED_COPPER_TRAPDOOR" ->
                    itemPrice = items.get("COPPER_TRAPDOOR");
            default -> itemPrice = null;
        }

        if (itemPrice == null) return null;

        return new Oxydation(material_id, itemPrice.getPrix());
    }

    /**
     * Takes the recipe total at TDP prices from ItemReceipt, plus the base prices of BLAZE_POWDER
     * and GLASS_BOTTLE. An empty recipe gives -1 and keeps the row unpriced.
     */
    private Potion potionCaseFactory(@NotNull String material_id) {
        Material material = allMaterials.get(material_id);
        double price = new ItemReceipt(material_id, material.getReceipt(), items, allMaterials).getTotalPrice();
        Item blazePowderPrice = items.get("BLAZE_POWDER");
        Item glassBottlePrice = items.get("GLASS_BOTTLE");

        if (price == -1 || blazePowderPrice == null || glassBottlePrice == null) return null;

        return new Potion(material_id, price, blazePowderPrice.getPrix(), glassBottlePrice.getPrix());
    }

    /**
     * Every bucket item receives the base price of BUCKET, which has to be priced through another
     * category.
     */
    private Seau seauCaseFactory(@NotNull String material_id) {
        Item itemPrice = items.get("BUCKET");

        if (itemPrice == null) return null;

        return new Seau(material_id, itemPrice.getPrix());
    }

    private Shear shearCaseFactory(@NotNull String material_id) {
        Shear shear;
        Material material = allMaterials.get(material_id);
        // recuperation de l'item obtenu lors du shear
        String itemSheared = material.getReceipt().replace("\"", "").replace(" ", "").split(",")[0].split("x")[1];

        // A block that shears into itself uses the one-argument Shear. Otherwise it waits for the
        // sheared item and uses that item's base price.
        if (material_id.equals(itemSheared)) {
            shear = new Shear(material_id);
        } else {
            Item itemPrice = items.get(itemSheared);
            if (itemPrice == null) return null;
            shear = new Shear(material_id, itemPrice.getPrix());
        }

        return shear;
    }

    /**
     * TORCHFLOWER_SEEDS is priced directly with the default seed price, and every other
     * Torchflower row waits for it and uses its base price: 1.2 for the seeds, so 1.44 for the
     * flower.
     */
    private Torchflower torchflowerCaseFactory(@NotNull String material_id) {
        if (material_id.equalsIgnoreCase("TORCHFLOWER_SEEDS")) return new Torchflower(material_id);

        Item itemPrice = items.get("TORCHFLOWER_SEEDS");

        if (itemPrice == null) return null;

        return new Torchflower(material_id, itemPrice.getPrix());
    }
}
