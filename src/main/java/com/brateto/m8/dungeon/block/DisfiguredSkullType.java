package com.brateto.m8.dungeon.block;

import net.minecraft.class_2484;

/**
 * Skull type shared by the Disfigured Skull blocks. The name is namespaced
 * to avoid clashing with other skull types.
 */
public class DisfiguredSkullType implements class_2484.class_2485 {

    public static final DisfiguredSkullType INSTANCE = new DisfiguredSkullType();

    private DisfiguredSkullType() {}

    @Override
    public String method_15434() {
        // Keep the brateto_ prefix so this name stays distinct from other skull types.
        return "brateto_disfigured_skull";
    }
}
