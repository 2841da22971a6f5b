package com.brateto.m8.resource;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * The Port Key. Right-clicking it on the server is forwarded to {@link #serverHook}.
 */
public class PortKeyItem extends class_1792 {

    /** Server-side action run when a Port Key is used. */
    @FunctionalInterface
    public interface ServerHook { void use(class_3222 player, class_1799 stack); }

    /**
     * Defaults to a no-op, so using the item before any hook is set does nothing instead of
     * failing.
     */
    private static ServerHook serverHook = (player, stack) -> { };

    /**
     * A null hook is ignored and the previous hook stays in place.
     */
    public static void setServerHook(ServerHook hook) { if (hook != null) serverHook = hook; }

    public PortKeyItem(class_1792.class_1793 properties) { super(properties); }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The client side returns early, so only the server instance reaches the hook.
        if (level.method_8608()) return class_1269.field_5812;
        // Other player types get the same result without running the hook.
        if (player instanceof class_3222 sp) serverHook.use(sp, player.method_5998(hand));
        return class_1269.field_5812;
    }

    @Override
    public boolean method_31568() { return false; }
}
