// Stand-in for the game server: starts, then rolls a loot table for each argument group TYPE ITEM=COUNT[/MAXSTACK]...
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.*;

public class MinecraftServer {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.listeners.forEach(listener -> listener.onServerStarting(server));
        for (int i = 0; i < args.length; ) {
            String name = args[i++];
            class_176 type = switch (name) {
                case "entity" -> class_173.field_1173;
                case "block" -> class_173.field_1172;
                case "fishing" -> class_173.field_1176;
                case "chest" -> class_173.field_1179;
                default -> new class_176();
            };
            List<class_1799> stacks = new ArrayList<>();
            for (; i < args.length && args[i].contains("="); i++) {
                String[] part = args[i].split("[=/]");
                stacks.add(new class_1799(part[0], Integer.parseInt(part[1]), part.length > 2 ? Integer.parseInt(part[2]) : 64));
            }
            System.out.println(name + ": " + new class_52(type, stacks).method_51878(new class_8567()));
        }
    }
}
