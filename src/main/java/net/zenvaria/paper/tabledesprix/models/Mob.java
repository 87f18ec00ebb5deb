/*
 * Ties each listed mob, regular ones first and three bosses last, to the upper-case name of one
 * item, held in the public value field. The enum carries only that string and has no lookup from
 * an item name back to its mob.
 */
package net.zenvaria.paper.tabledesprix.models;

public enum Mob {
    // Regular mobs
    SPIDER("STRING"),
    CHICKEN("CHICKEN"),
    CREEPER("GUNPOWDER"),
    PIG("PORKCHOP"),
    SLIME("SLIME_BALL"),
    SQUID("INK_SAC"),
    GLOWING_SQUID("GLOW_INK_SAC"),
    SKELETON("BONE"),
    COW("BEEF"),
    ZOMBIE("ROTTEN_FLESH"),
    ENDER_MAN("ENDER_PEARL"),
    BLAZE("BLAZE_ROD"),
    GHAST("GHAST_TEAR"),
    MAGMA_CUBE("MAGMA_CREAM"),
    WITHER_SQUELETON("WITHER_SKELETON_SKULL"),
    WITHER("NETHER_STAR"),
    GUARDIAN("PRISMARINE_SHARD"),
    RABBIT("RABBIT"),
    MUTTON("MUTTON"),
    EVOKER("TOTEM_OF_UNDYING"),
    SHULKER("SHULKER_SHELL"),
    PHANTOM("PHANTOM_MEMBRANE"),
    BREEZE("BREEZE_ROD"),
    ARMADILLO("ARMADILLO_SCUTE"),

    // Bosses
    ENDER_DRAGON("DRAGON_BREATH"),
    WARDEN("SCULK_CATALYST"),
    ELDER_GUARDIAN("WET_SPONGE");

    public final String value;

    Mob(String value) {
        this.value = value;
    }
}
