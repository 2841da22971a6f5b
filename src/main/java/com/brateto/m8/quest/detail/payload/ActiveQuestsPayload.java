/*
 * Network payload, identified as brateto:active_quests, that carries a list of quest details.
 * CODEC writes the list size and then each entry through QuestDetailPayload.CODEC; decoding reads
 * the size and then exactly that many entries in the same order.
 */
package com.brateto.m8.quest.detail.payload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ActiveQuestsPayload(List<QuestDetailPayload> quests) implements class_8710 {

    public static final class_8710.class_9154<ActiveQuestsPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "active_quests"));

    public static final class_9139<class_2540, ActiveQuestsPayload> CODEC =
            class_9139.method_56437(
                    (buf, p) -> {
                        // The count prefix is what tells the decoder how many entries to read.
                        buf.method_10804(p.quests().size());
                        for (var q : p.quests()) QuestDetailPayload.CODEC.encode(buf, q);
                    },
                    buf -> {
                        int n = buf.method_10816();
                        var out = new ArrayList<QuestDetailPayload>(n);
                        // Entries come back in the order written, so list order survives the round
                        // trip.
                        for (int i = 0; i < n; i++) out.add(QuestDetailPayload.CODEC.decode(buf));
                        return new ActiveQuestsPayload(out);
                    });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
