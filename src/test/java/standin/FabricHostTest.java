// Tests of the stand-in loader and Fabric API pieces: the host booted through HostSessionListener,
// mixins applied, payloads round-tripped through their codecs, HUD order kept.
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.brateto.m8.coins.sync.CoinBalancePayload;
import com.brateto.m8.mixin.client.AbstractContainerScreenAccessor;
import com.brateto.m8.mount.payload.SelectMountPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_465;
import net.minecraft.class_8710;
import org.junit.jupiter.api.Test;

class FabricHostTest {

    @Test
    void testClassesLoadThroughTheHost() {
        assertTrue(Host.isBooted());
        assertInstanceOf(TransformingClassLoader.class, FabricHostTest.class.getClassLoader());
        assertEquals(List.of("brateto"), Host.mods().stream().map(Host.Mod::id).toList());
    }

    @Test
    void accessorMixinIsApplied() {
        assertTrue(AbstractContainerScreenAccessor.class.isAssignableFrom(class_465.class));
    }

    @Test
    void registeringATypeTwiceInOneDirectionFails() {
        assertThrows(IllegalArgumentException.class,
                () -> PayloadTypeRegistry.playS2C().register(CoinBalancePayload.TYPE, CoinBalancePayload.CODEC));
    }

    @Test
    void sendRoundTripsThroughTheC2SCodec() {
        ClientPlayNetworking.clearSent();
        SelectMountPayload sent = new SelectMountPayload("horse");
        ClientPlayNetworking.send(sent);
        List<class_8710> received = ClientPlayNetworking.sentPayloads();
        assertEquals(List.of(sent), received);
        assertNotSame(sent, received.get(0));
        // An S2C-only type cannot be sent by the client.
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new CoinBalancePayload(5)));
        ClientPlayNetworking.clearSent();
    }

    @Test
    void hudElementsKeepRegistrationOrderAfterTheBossBar() {
        assertEquals(List.of(
                class_2960.method_60655("minecraft", "boss_bar"),
                class_2960.method_60655("brateto", "player_stats"),
                class_2960.method_60655("brateto", "puzzle_message"),
                class_2960.method_60655("brateto", "dungeon_complete")), HudElementRegistry.orderedIds());
    }

    @Test
    void configDirIsOutsideTheProject() {
        Path config = FabricLoader.getInstance().getConfigDir();
        assertFalse(config.toAbsolutePath().startsWith(Path.of("").toAbsolutePath()), config.toString());
    }
}
