package com.brateto.m8.surface.payload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * S2C: every spell the player knows, sent whole so the client replaces its list rather than
 * merging into it.
 *
 * @param spells the known spells
 */
public record KnownSpellsPayload(List<Entry> spells) implements class_8710 {

    public static final class_8710.class_9154<KnownSpellsPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "known_spells"));

    /** One entry: phrase then title, read back in the same order. */
    private static final class_9139<class_2540, Entry> ENTRY_CODEC = class_9139.method_56437(
            (buf, e) -> {
                buf.method_10814(e.phrase());
                buf.method_10814(e.title());
            },
            buf -> new Entry(buf.method_19772(), buf.method_19772())
    );

    /** The count goes first so the decoder knows how many entries follow. */
    public static final class_9139<class_2540, KnownSpellsPayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                buf.method_10804(p.spells().size()); // writeVarInt
                p.spells().forEach(e -> ENTRY_CODEC.encode(buf, e));
            },
            buf -> {
                int n = buf.method_10816(); // readVarInt
                List<Entry> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    out.add(ENTRY_CODEC.decode(buf));
                }
                return new KnownSpellsPayload(out);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /** One known spell: the phrase the player types and the title the list shows. */
    public record Entry(String phrase, String title) {}
}
