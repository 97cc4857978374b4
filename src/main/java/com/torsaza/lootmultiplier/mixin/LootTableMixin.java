/*
 * Hooks the return of class_52's method_51878 and rescales the returned list of class_1799 stacks
 * in place by a multiplier chosen from the config by method_322. Each stack's method_7947 value is
 * multiplied and floored; stacks that reach zero are removed, and counts above method_7914 spill
 * into extra copies appended at the end.
 */
package com.torsaza.lootmultiplier.mixin;

import com.torsaza.lootmultiplier.config.ConfigManager;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_173;
import net.minecraft.class_176;
import net.minecraft.class_1799;
import net.minecraft.class_52;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_52.class)
public abstract class LootTableMixin {
    @Shadow
    public abstract class_176 method_322();

    @Inject(
        method = "method_51878(Lnet/minecraft/class_8567;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;",
        at = @At("RETURN")
    )
    private void scaleLoot(class_8567 context, CallbackInfoReturnable<ObjectArrayList<class_1799>> cir) {
        double multiplier = getMultiplier();
        if (multiplier == 1.0) {
            return;
        }

        ObjectArrayList<class_1799> loot = cir.getReturnValue();
        ObjectArrayList<class_1799> extra = new ObjectArrayList<>();

        // Walking backwards lets remove(i) drop a stack without shifting entries still to be
        // visited; new stacks go into extra and are appended after the loop so they are never
        // scaled again.
        for (int i = loot.size() - 1; i >= 0; i--) {
            class_1799 stack = loot.get(i);
            if (stack.method_7960()) continue;

            int original = stack.method_7947();
            // Example: a multiplier of 0.5 on a count of 1 floors to 0 and the stack is removed; a
            // multiplier of zero or below removes each stack that is not skipped.
            int newCount = (int) Math.floor(original * multiplier);
            
            if (newCount <= 0) {
                loot.remove(i);
            } else if (newCount <= stack.method_7914()) {
                stack.method_7939(newCount);
            } else {
                // Cap this stack at its max size and spill the rest into extra stacks
                stack.method_7939(stack.method_7914());
                int remaining = newCount - stack.method_7914();
                // Example: a count of 30, a multiplier of 2.5 and a method_7914 of 64 give 75, so
                // this stack becomes 64 and one copy of 11 is added.
                while (remaining > 0) {
                    int c = Math.min(remaining, stack.method_7914());
                    class_1799 copy = stack.method_7972();
                    copy.method_7939(c);
                    extra.add(copy);
                    remaining -= c;
                }
            }
        }

        loot.addAll(extra);
    }

    private double getMultiplier() {
        class_176 type = method_322();
        if (type == class_173.field_1173) {
            return ConfigManager.getConfig().getMobDropsMultiplier();
        }
        if (type == class_173.field_1172) {
            return ConfigManager.getConfig().getBlockDropsMultiplier();
        }
        if (type == class_173.field_1176) {
            return ConfigManager.getConfig().getFishingLootMultiplier();
        }
        if (type == class_173.field_1179) {
            return ConfigManager.getConfig().getChestLootMultiplier();
        }
        // Any other method_322 value leaves the loot unscaled.
        return 1.0;
    }
}
