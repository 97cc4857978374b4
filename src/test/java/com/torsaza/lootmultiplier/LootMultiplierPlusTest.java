package com.torsaza.lootmultiplier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.launch.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootMultiplierPlusTest {
    static final String DEFAULTS = """
        {
          "mob_drops_multiplier": 1.0,
          "block_drops_multiplier": 1.0,
          "fishing_loot_multiplier": 1.0,
          "chest_loot_multiplier": 1.0
        }""";

    static String start(Path game, String config, String... args) throws Exception {
        if (config != null) Files.writeString(Files.createDirectories(game.resolve("config")).resolve("loot-multiplier-plus.json"), config);
        System.setProperty("fabric.gameDir", game.toString());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Launcher.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void scalesEachLootType(@TempDir Path game) throws Exception {
        assertEquals("""
            entity: [7 b, 64 p, 0 a, 64 p, 22 p]
            chest: [1 a, 2 c]
            block: []
            fishing: [3 f]
            other: [3 o]
            """, start(game, "{'mob_drops_multiplier': 2.5, 'chest_loot_multiplier': 0.5, 'block_drops_multiplier': 0}",
            "entity", "b=3", "p=60", "a=0", "chest", "a=3", "b=1", "c=5", "block", "d=9", "fishing", "f=3", "other", "o=3"));
    }

    @Test
    void rewritesMissingEmptyOrBrokenConfig(@TempDir Path game) throws Exception {
        for (String config : new String[] {null, "", "not json"}) {
            assertEquals("chest: [3 a]\n", start(game, config, "chest", "a=3"));
            assertEquals(DEFAULTS, Files.readString(game.resolve("config/loot-multiplier-plus.json")));
        }
    }
}
