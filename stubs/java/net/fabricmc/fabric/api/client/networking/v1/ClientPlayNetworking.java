// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers for S2C payloads, and send(),
// which passes a C2S payload through its registered codec (in memory, no socket) and keeps what the
// server would have decoded.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();
    private static final List<class_8710> SENT = new ArrayList<>();

    private ClientPlayNetworking() {
    }

    /** Returns false (and keeps the first) when a receiver for this type already exists. */
    public static synchronized <T extends class_8710> boolean registerGlobalReceiver(
            class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (type == null || handler == null) {
            throw new NullPointerException("payload type and handler are required");
        }
        class_2960 id = type.comp_2242();
        if (PayloadTypeRegistry.playS2C().get(id) == null) {
            throw new IllegalArgumentException("cannot receive payload type " + id
                    + ": it is not registered with PayloadTypeRegistry.playS2C()");
        }
        if (RECEIVERS.containsKey(id)) {
            return false;
        }
        RECEIVERS.put(id, handler);
        return true;
    }

    /** Encodes the payload with its play C2S codec and records the decoded copy the server would get. */
    public static void send(class_8710 payload) {
        class_8710 decoded = PayloadTypeRegistry.playC2S().roundTrip(payload);
        synchronized (ClientPlayNetworking.class) {
            SENT.add(decoded);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the ids that have a client receiver, in registration order. */
    public static synchronized List<class_2960> receiverIds() {
        return new ArrayList<>(RECEIVERS.keySet());
    }

    /** Host: every C2S payload sent so far, each as decoded from its encoded bytes. */
    public static synchronized List<class_8710> sentPayloads() {
        return List.copyOf(SENT);
    }

    /** Host: forgets the sent payloads. */
    public static synchronized void clearSent() {
        SENT.clear();
    }

    /**
     * Host: delivers an S2C payload as the client would receive it. The payload is encoded with its
     * play S2C codec and decoded, and the decoded copy goes to the registered receiver, called at
     * once on the calling thread. Returns false when no receiver is registered for its type.
     */
    public static boolean deliver(class_8710 payload, class_310 client, class_746 player) {
        class_8710 decoded = PayloadTypeRegistry.playS2C().roundTrip(payload);
        PlayPayloadHandler<?> handler;
        synchronized (ClientPlayNetworking.class) {
            handler = RECEIVERS.get(decoded.method_56479().comp_2242());
        }
        if (handler == null) {
            return false;
        }
        Context context = new Context() {
            @Override
            public class_310 client() {
                return client;
            }

            @Override
            public class_746 player() {
                return player;
            }
        };
        receive(handler, decoded, context);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void receive(PlayPayloadHandler<T> handler, class_8710 payload,
                                                       Context context) {
        handler.receive((T) payload, context);
    }
}
