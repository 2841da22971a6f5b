// Stand-in for Fabric API's PayloadTypeRegistry: the payload types and their codecs, one table per
// direction (play S2C and play C2S). A type registered twice in one direction fails.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {

    /** One registered type with the codec it travels with. */
    public record Entry<T extends class_8710>(class_8710.class_9154<T> type, class_9139<? super class_2540, T> codec) {
    }

    private static final PayloadTypeRegistry<class_2540> PLAY_S2C = new PayloadTypeRegistry<>("play S2C");
    private static final PayloadTypeRegistry<class_2540> PLAY_C2S = new PayloadTypeRegistry<>("play C2S");

    private final String direction;
    private final Map<class_2960, Entry<?>> entries = new LinkedHashMap<>();

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_2540> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_2540> playC2S() {
        return PLAY_C2S;
    }

    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> type,
                                                             class_9139<? super B, T> codec) {
        if (type == null || codec == null) {
            throw new NullPointerException("payload type and codec are required");
        }
        class_2960 id = type.comp_2242();
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("payload type " + id + " is already registered for " + direction);
        }
        @SuppressWarnings("unchecked")
        class_9139<? super class_2540, T> c = (class_9139<? super class_2540, T>) codec;
        entries.put(id, new Entry<>(type, c));
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: "play S2C" or "play C2S". */
    public String direction() {
        return direction;
    }

    /** Host: the entry registered under this type id, or null. */
    public synchronized Entry<?> get(class_2960 id) {
        return entries.get(id);
    }

    /** Host: the registered type ids, in registration order. */
    public synchronized List<class_2960> ids() {
        return new ArrayList<>(entries.keySet());
    }

    /**
     * Host: what the other side would receive. The payload is encoded with the codec registered for
     * its type into a fresh buffer, and decoded back from it; a type not registered in this
     * direction fails, as it would on a real connection.
     */
    public <T extends class_8710> T roundTrip(T payload) {
        class_2960 id = payload.method_56479().comp_2242();
        Entry<?> entry = get(id);
        if (entry == null) {
            throw new IllegalArgumentException("payload type " + id + " is not registered for " + direction);
        }
        @SuppressWarnings("unchecked")
        class_9139<? super class_2540, T> codec = (class_9139<? super class_2540, T>) entry.codec();
        class_2540 buf = new class_2540(Unpooled.buffer());
        try {
            codec.encode(buf, payload);
            T decoded = codec.decode(buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("payload " + id + " left " + buf.readableBytes()
                        + " byte(s) unread after decoding (" + direction + ")");
            }
            return decoded;
        } finally {
            buf.release();
        }
    }
}
