// Stand-in for Fabric API's ServerPlayNetworking: send() passes an S2C payload through its registered
// codec (in memory, no socket) and keeps, per player, what that player's client would have decoded.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {

    private static final Map<class_3222, List<class_8710>> SENT = new IdentityHashMap<>();

    private ServerPlayNetworking() {
    }

    public static void send(class_3222 player, class_8710 payload) {
        if (player == null) {
            throw new NullPointerException("player");
        }
        class_8710 decoded = PayloadTypeRegistry.playS2C().roundTrip(payload);
        synchronized (ServerPlayNetworking.class) {
            SENT.computeIfAbsent(player, p -> new ArrayList<>()).add(decoded);
        }
    }

    // ── host ────────────────────────────────────────────────────────────────

    /** Host: the payloads sent to this player so far, each as decoded from its encoded bytes. */
    public static synchronized List<class_8710> sentTo(class_3222 player) {
        List<class_8710> sent = SENT.get(player);
        return sent == null ? List.of() : List.copyOf(sent);
    }

    /** Host: forgets everything sent. */
    public static synchronized void clearSent() {
        SENT.clear();
    }
}
