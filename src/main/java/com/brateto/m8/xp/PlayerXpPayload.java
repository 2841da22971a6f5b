/*
 * Record pairing a player's total xp with a level, sent as one payload under the brateto:player_xp
 * id and serialized by a two-field codec.
 */
package com.brateto.m8.xp;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayerXpPayload(long xp, int level) implements class_8710 {
    /**
     * The channel id brateto:player_xp must be the same on both sides.
     */
    public static final class_9154<PlayerXpPayload> TYPE =
        new class_9154<>(class_2960.method_60655("brateto", "player_xp"));
    /**
     * Each component is paired with its getter, xp encoded before level, and decoding rebuilds the
     * record through its constructor.
     */
    public static final class_9139<class_2540, PlayerXpPayload> CODEC =
        class_9139.method_56435(
            class_9135.field_48551, PlayerXpPayload::xp,
            class_9135.field_48550,  PlayerXpPayload::level,
            PlayerXpPayload::new
        );

    @Override public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
