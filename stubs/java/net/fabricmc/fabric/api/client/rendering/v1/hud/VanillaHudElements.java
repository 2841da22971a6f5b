// Stand-in for Fabric API's VanillaHudElements: ids of the game's own HUD elements that mods attach to.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.List;

import net.minecraft.class_2960;

public final class VanillaHudElements {

    public static final class_2960 BOSS_BAR = class_2960.method_60655("minecraft", "boss_bar");

    /** Host: the game's own elements, in the order the HUD draws them. */
    static final List<class_2960> ALL = List.of(BOSS_BAR);

    private VanillaHudElements() {
    }
}
