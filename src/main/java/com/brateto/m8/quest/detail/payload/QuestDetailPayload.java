/*
 * Payload identified as brateto:quest_detail holding a quest id, display name, hook text and clue
 * pages. CODEC builds on two private helper codecs, one for the UUID and one for string lists, and
 * ActiveQuestsPayload reuses CODEC for every entry it sends.
 */
package com.brateto.m8.quest.detail.payload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * One quest's detail view contents.
 */
public record QuestDetailPayload(
        UUID questId,
        String displayName,
        String hookText,
        List<String> cluePages
) implements class_8710 {

    public static final class_8710.class_9154<QuestDetailPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "quest_detail"));

    /**
     * Private helper so CODEC can encode and decode the id in one call alongside the other fields.
     */
    private static final class_9139<class_2540, UUID> UUID_CODEC =
            class_9139.method_56437(
                    (buf, uuid) -> buf.method_10797(uuid),
                    buf -> buf.method_10790());

    /**
     * Writes the size and then each string; an empty list is just a count of 0, and decoding reads
     * exactly that many strings.
     */
    private static final class_9139<class_2540, List<String>> STRING_LIST_CODEC =
            class_9139.method_56437(
                    (buf, list) -> {
                        buf.method_10804(list.size());
                        list.forEach(buf::method_10814);
                    },
                    buf -> {
                        int n = buf.method_10816();
                        List<String> out = new ArrayList<>(n);
                        for (int i = 0; i < n; i++) out.add(buf.method_19772());
                        return out;
                    });

    /**
     * Fields are written as id, displayName, hookText, cluePages; Java evaluates constructor
     * arguments left to right, so the decoder reads them in that same order, and reordering either
     * side would shift every later field.
     */
    public static final class_9139<class_2540, QuestDetailPayload> CODEC =
            class_9139.method_56437(
                    (buf, p) -> {
                        UUID_CODEC.encode(buf, p.questId());
                        buf.method_10814(p.displayName());
                        buf.method_10814(p.hookText());
                        STRING_LIST_CODEC.encode(buf, p.cluePages());
                    },
                    buf -> new QuestDetailPayload(
                            UUID_CODEC.decode(buf),
                            buf.method_19772(),
                            buf.method_19772(),
                            STRING_LIST_CODEC.decode(buf)));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
