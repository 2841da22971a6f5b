/*
 * Defines the network packet that opens a dialogue screen. It carries the NPC id, display name,
 * current node id, node text, the option list, a reputation number and a tier name. CODEC writes
 * these fields in a fixed order and decodes them in the same order. It hands the UUID, each option
 * and the option list to the smaller codecs declared above it. TYPE supplies the packet id that
 * method_56479 reports.
 */
package com.brateto.m8.dialogue.payload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet that opens the dialogue screen with a dialogue node and its options.
 *
 * <p>Each option is an {@link OptionEntry} record carrying:
 * <ul>
 *   <li>{@code label} — the option label.</li>
 *   <li>{@code clientIdx} — the index the client uses when sending a
 *       {@link DialogueChoicePayload}.</li>
 * </ul>
 *
 * <p>The {@code repTier} field carries the NPC's reputation tier name.
 */
public record OpenDialoguePayload(
    UUID npcId,
    String npcDisplayName,
    String nodeId,
    String text,
    List<OptionEntry> options,
    int npcRep,
    String repTier
) implements class_8710 {

    /**
     * clientIdx is the value the client sends back as optionIdx in a DialogueChoicePayload.
     */
    public record OptionEntry(String label, int clientIdx) {}

    public static final class_8710.class_9154<OpenDialoguePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "open_dialogue"));

    private static final class_9139<class_2540, UUID> UUID_CODEC = class_9139.method_56437(
        (buf, uuid) -> buf.method_10797(uuid),
        buf -> buf.method_10790()
    );

    private static final class_9139<class_2540, OptionEntry> ENTRY_CODEC = class_9139.method_56437(
        (buf, e) -> { buf.method_10814(e.label()); buf.method_10804(e.clientIdx()); },
        buf -> new OptionEntry(buf.method_19772(), buf.method_10816())
    );

    /**
     * A list goes on the wire as a count followed by each entry. Decoding reads the count first
     * and then exactly that many entries, so an empty list costs only the count.
     */
    private static final class_9139<class_2540, List<OptionEntry>> LIST_CODEC = class_9139.method_56437(
        (buf, list) -> { buf.method_10804(list.size()); list.forEach(e -> ENTRY_CODEC.encode(buf, e)); },
        buf -> {
            int n = buf.method_10816();
            List<OptionEntry> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(ENTRY_CODEC.decode(buf));
            return out;
        }
    );

    /**
     * The encode and decode orders must match field for field. Swapping two string writes without
     * swapping the matching reads would put the node text into the wrong record component.
     */
    public static final class_9139<class_2540, OpenDialoguePayload> CODEC = class_9139.method_56437(
        (buf, payload) -> {
            UUID_CODEC.encode(buf, payload.npcId());
            buf.method_10814(payload.npcDisplayName());
            buf.method_10814(payload.nodeId());
            buf.method_10814(payload.text());
            LIST_CODEC.encode(buf, payload.options());
            buf.method_53002(payload.npcRep());
            buf.method_10814(payload.repTier());
        },
        buf -> new OpenDialoguePayload(
            UUID_CODEC.decode(buf),
            buf.method_19772(),
            buf.method_19772(),
            buf.method_19772(),
            LIST_CODEC.decode(buf),
            buf.readInt(),
            buf.method_19772()
        )
    );

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
