/*
 * Mod entry point: sets up the shared logger and, whenever a server starts, loads the loot
 * multiplier config through ConfigManager and logs its values.
 */
package com.torsaza.lootmultiplier;

import com.torsaza.lootmultiplier.config.ConfigManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LootMultiplierPlus implements ModInitializer {
    public static final String MOD_ID = "loot-multiplier-plus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Loot Multiplier Plus initializing...");
        
        // Only the first call reads the file, because ConfigManager caches the loaded config.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            ConfigManager.loadConfig();
            LOGGER.info("Loaded loot multiplier config: {}", ConfigManager.getConfig());
        });
    }
}
