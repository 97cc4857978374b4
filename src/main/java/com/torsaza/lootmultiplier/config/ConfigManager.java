/*
 * Loads the loot multiplier settings from a pretty-printed JSON file in the Fabric config
 * directory, caches them in a static field and can write them back. getConfig goes through
 * loadConfig, so the first caller triggers the read and later callers get the cached object. A
 * missing, empty or unparsable file is replaced on disk by defaults.
 */
package com.torsaza.lootmultiplier.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torsaza.lootmultiplier.LootMultiplierPlus;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static LootConfig config;
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("loot-multiplier-plus.json");

    public static LootConfig loadConfig() {
        // Once set, the cached config is returned as is, so later edits to the file are not
        // reread.
        if (config != null) {
            return config;
        }

        try {
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = new FileReader(CONFIG_PATH.toFile())) {
                    config = GSON.fromJson(reader, LootConfig.class);
                }
                // Gson returns null for an empty file; throwing sends that case to the catch
                // below, which writes defaults.
                if (config == null) {
                    throw new JsonSyntaxException("Config file is empty or invalid");
                }
            } else {
                config = new LootConfig();
                saveConfig();
            }
        } catch (Exception e) {
            LootMultiplierPlus.LOGGER.warn("Failed to load config, using defaults: {}", e.getMessage());
            config = new LootConfig();
            saveConfig();
        }
        return config;
    }

    public static void saveConfig() {
        try {
            // Errors are logged, not thrown, so a failed write leaves the in-memory config in use.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            LootMultiplierPlus.LOGGER.error("Failed to save config: {}", e.getMessage());
        }
    }

    public static LootConfig getConfig() {
        return loadConfig();
    }
}
