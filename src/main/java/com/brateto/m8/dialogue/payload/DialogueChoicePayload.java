package com.brateto.m8.dialogue.payload;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent when a player clicks a dialogue option.
 *
 * <p>Carries:
 * <ul>
 *   <li>{@code npcId} — UUID of the NPC the player is talking to.</li>
 *   <li>{@code nodeId} — the current tree node id.</li>
 *   <li>{@code optionIdx} — which option the player clicked.</li>
 * </ul>
 */
public record DialogueChoicePayload(UUID npcId, String nodeId, int optionIdx) implements class_8710 {

    public static final class_8710.class_9154<DialogueChoicePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "dialogue_choice"));

    /**
     * Private to this payload. OpenDialoguePayload declares its own UUID codec with the same
     * calls.
     */
    private static final class_9139<class_2540, UUID> UUID_CODEC = class_9139.method_56437(
        (buf, uuid) -> buf.method_10797(uuid),
        buf -> buf.method_10790()
    );

    /**
     * Decode reads fields by position, so the order must stay UUID, nodeId, optionIdx on both
     * sides. Java evaluates the constructor arguments left to right, which keeps the reads in that
     * order.
     */
    public static final class_9139<class_2540, DialogueChoicePayload> CODEC = class_9139.method_56437(
        (buf, payload) -> {
            UUID_CODEC.encode(buf, payload.npcId());
            buf.method_10814(payload.nodeId());
            // The write and the read of optionIdx are a pair. Changing only one side shifts every
            // later byte.
            buf.method_10804(payload.optionIdx());
        },
        buf -> new DialogueChoicePayload(
            UUID_CODEC.decode(buf),
            buf.method_19772(),
            buf.method_10816()
        )
    );

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
