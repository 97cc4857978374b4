/*
 * Holds the four loot multipliers that ConfigManager reads from and writes to JSON, exposing them
 * through getters and a compact toString used in the startup log.
 */
package com.torsaza.lootmultiplier.config;

import com.google.gson.annotations.SerializedName;

public class LootConfig {
    /**
     * The JSON keys come from SerializedName; each field defaults to 1.0, which LootTableMixin
     * treats as no change, and a key missing from the file keeps that default.
     */
    @SerializedName("mob_drops_multiplier")
    private double mobDropsMultiplier = 1.0;
    
    @SerializedName("block_drops_multiplier")
    private double blockDropsMultiplier = 1.0;
    
    @SerializedName("fishing_loot_multiplier")
    private double fishingLootMultiplier = 1.0;
    
    @SerializedName("chest_loot_multiplier")
    private double chestLootMultiplier = 1.0;

    public double getMobDropsMultiplier() {
        return mobDropsMultiplier;
    }

    public double getBlockDropsMultiplier() {
        return blockDropsMultiplier;
    }

    public double getFishingLootMultiplier() {
        return fishingLootMultiplier;
    }

    public double getChestLootMultiplier() {
        return chestLootMultiplier;
    }

    @Override
    public String toString() {
        return "LootConfig{" +
               "mob=" + mobDropsMultiplier +
               ", block=" + blockDropsMultiplier +
               ", fishing=" + fishingLootMultiplier +
               ", chest=" + chestLootMultiplier +
               '}';
    }
}
