/*
 * Payload identified as brateto:open_quest_detail that carries one quest name, written as a single
 * string with method_10814 and read back with method_19772.
 */
package com.brateto.m8.quest.detail.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Names the quest whose detail view should be opened. */
public record OpenQuestDetailPayload(String questName) implements class_8710 {

    public static final class_8710.class_9154<OpenQuestDetailPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "open_quest_detail"));

    /**
     * The encode and decode sides each handle exactly one string, so the name is the only content
     * on the wire.
     */
    public static final class_9139<class_2540, OpenQuestDetailPayload> CODEC =
            class_9139.method_56437(
                    (buf, p) -> buf.method_10814(p.questName()),
                    buf -> new OpenQuestDetailPayload(buf.method_19772()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
