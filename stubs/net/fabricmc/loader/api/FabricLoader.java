// Stand-in for the Fabric loader's API: the config folder is config/ under the game folder (-Dfabric.gameDir, default the working folder).
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("fabric.gameDir", "")).resolve("config");
    }

    Path getConfigDir();
}
