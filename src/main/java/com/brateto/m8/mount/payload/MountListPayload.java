package com.brateto.m8.mount.payload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * S2C: mount list plus the id of the active mount.
 *
 * @param mounts   mount entries
 * @param activeId defId of the active mount
 */
public record MountListPayload(List<Entry> mounts, String activeId) implements class_8710 {

    /**
     * The id "brateto:mount_list" tells this payload apart from the others and must be the same on
     * client and server.
     */
    public static final class_8710.class_9154<MountListPayload> TYPE =
            new class_8710.class_9154(class_2960.method_60655("brateto", "mount_list"));

    /** Inner codec for a single mount entry (2 Strings). */
    private static final class_9139<class_2540, Entry> ENTRY_CODEC = class_9139.method_56437(
            (buf, e) -> {
                // The write order, defId then displayName, must match the read order in the
                // decoder below.
                buf.method_10814(e.defId());
                buf.method_10814(e.displayName());
            },
            buf -> new Entry(buf.method_19772(), buf.method_19772())
    );

    /** Inner codec for the list of entries (varint count + entries). */
    private static final class_9139<class_2540, List<Entry>> LIST_CODEC = class_9139.method_56437(
            (buf, list) -> {
                // The count goes first so the decoder knows how many entries follow. An empty list
                // writes only a 0.
                buf.method_10804(list.size()); // writeVarInt
                list.forEach(e -> ENTRY_CODEC.encode(buf, e));
            },
            buf -> {
                int n = buf.method_10816(); // readVarInt
                // The initial capacity is taken straight from the count read off the buffer.
                List<Entry> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    out.add(ENTRY_CODEC.decode(buf));
                }
                return out;
            }
    );

    /** Outer codec: list + activeId. */
    public static final class_9139<class_2540, MountListPayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                // The list goes before activeId. The decoder reads them in the same order, because
                // Java evaluates constructor arguments left to right.
                LIST_CODEC.encode(buf, p.mounts());
                buf.method_10814(p.activeId());
            },
            buf -> new MountListPayload(LIST_CODEC.decode(buf), buf.method_19772())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /** One mount, as seen by the client. */
    public record Entry(String defId, String displayName) {}
}
