// Stand-in host: the game's part for tests and scripted runs. It does what the running game would do and
// no more: a session (client player in a client level, server player of the same UUID in the integrated
// server's level), payload delivery through the registered codecs, input on the current screen, key
// bindings and client ticks, rendering into the draw log, server-side actions, and disconnect.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_5614;
import net.minecraft.class_5617;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_827;
import net.minecraft.class_8710;
import net.minecraft.class_897;
import net.minecraft.class_9779;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public final class Driver {

    public final class_310 client = class_310.method_1551();
    public final class_1937 clientLevel = new class_1937(class_1937.field_25179, true);
    public final class_3218 serverLevel = new class_3218();
    public final UUID uuid = UUID.randomUUID();
    public final class_3222 serverPlayer = new class_3222(serverLevel, uuid);
    public final class_746 player = new class_746(clientLevel, uuid);
    public final class_4184 camera = new class_4184();

    private Driver(class_1934 mode) {
        client.clearSession();
        ClientPlayNetworking.clearSent();
        ServerPlayNetworking.clearSent();
        DrawLog.clear();
        client.field_1687 = clientLevel;
        client.field_1724 = player;
        client.field_1761 = new class_636(client);
        client.field_1690.field_1842 = false;
        client.setGuiSize(427, 240);
        serverLevel.method_8649(serverPlayer);
        clientLevel.method_8649(player);
        gameMode(mode);
        // Renderer contexts bake model layers from the shared set: hand them Fabric's registrations.
        EntityModelLayerRegistry.all().forEach((layer, provider) ->
                class_5599.shared().register(layer, provider::createModelData));
    }

    /** A fresh session in the given game mode: the previous one's screen, player and sent payloads are gone. */
    public static Driver session(class_1934 mode) {
        return new Driver(mode);
    }

    public void gameMode(class_1934 mode) {
        client.field_1761.setLocalMode(mode);
        serverPlayer.setGameMode(mode);
    }

    public void guiSize(int width, int height) {
        client.setGuiSize(width, height);
    }

    // ── Payloads ──────────────────────────────────────────────────────────────

    /**
     * Delivers an S2C payload: encoded and decoded through its registered codec, handed to its receiver
     * at once, then the tasks the receiver queued with execute run on this (the client) thread.
     */
    public void deliver(class_8710 payload) {
        if (!ClientPlayNetworking.deliver(payload, client, player)) {
            throw new IllegalStateException("no receiver for " + payload.method_56479().comp_2242());
        }
        client.runTasks();
    }

    /** The C2S payloads sent since the session began (each round-tripped through its codec). */
    public List<class_8710> sent() {
        return ClientPlayNetworking.sentPayloads();
    }

    public <T> List<T> sent(Class<T> type) {
        return sent().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** What ServerPlayNetworking.send sent to a server player. */
    public List<class_8710> sentTo(class_3222 to) {
        return ServerPlayNetworking.sentTo(to);
    }

    // ── Input on the current screen ───────────────────────────────────────────

    public class_437 screen() {
        return client.field_1755;
    }

    public boolean click(double x, double y) {
        class_437 screen = screen();
        class_11909 click = new class_11909(x, y, 0);
        boolean handled = screen.method_25402(click, false);
        if (screen == screen()) ScreenMouseEvents.clicked(screen, click, false);
        return handled;
    }

    public boolean release(double x, double y) {
        return screen().mouseReleased(new class_11909(x, y, 0));
    }

    public boolean key(int keyCode) {
        return screen().method_25404(new class_11908(keyCode));
    }

    public void type(String text) {
        text.codePoints().forEach(c -> screen().charTyped(c));
    }

    public boolean scroll(double x, double y, double amount) {
        class_437 screen = screen();
        return ScreenMouseEvents.scrollAllowed(screen, x, y, 0, amount) && screen.method_25401(x, y, 0, amount);
    }

    // ── Key bindings and ticks ────────────────────────────────────────────────

    public void press(class_304 binding) {
        binding.press();
    }

    /** One client tick: queued tasks, the screen's tick, END_CLIENT_TICK listeners, then level time. */
    public void tick() {
        client.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        clientLevel.tick();
    }

    // ── Rendering into the draw log ───────────────────────────────────────────

    /** Renders the HUD elements in order and the chat, then the current screen and its after-render listeners, then the toasts; the log is reset first. */
    public List<DrawLog.Entry> render(int mouseX, int mouseY) {
        DrawLog.clear();
        class_332 graphics = new class_332();
        HudElementRegistry.renderAll(graphics, new class_9779(0f));
        // The chat, drawn closed as the HUD does; whatever moved the pose around it must have put it back.
        client.chat().method_75804(graphics, client.field_1772, client.guiTicks(), mouseX, mouseY, false, false);
        checkPoseBalanced(graphics.method_51448(), "chat");
        // The screen draws over the HUD, as in the game.
        class_437 screen = screen();
        if (screen != null) {
            screen.method_25394(graphics, mouseX, mouseY, 0f);
            ScreenEvents.screenRendered(screen, graphics, mouseX, mouseY, 0f);
        }
        client.method_1566().render(graphics);
        return DrawLog.entries();
    }

    /** Throws unless the pose is back at the bottom of its stack and untransformed. */
    private static void checkPoseBalanced(org.joml.Matrix3x2fStack pose, String after) {
        boolean popped;
        try {
            pose.popMatrix();
            popped = true;
        } catch (IllegalStateException bottom) {
            popped = false;
        }
        if (popped || !pose.equals(new org.joml.Matrix3x2f())) {
            throw new IllegalStateException("pose unbalanced after " + after);
        }
    }

    /** Fires the world render event (after entities), as a frame does; the log is reset first. */
    public List<DrawLog.Entry> renderWorld() {
        DrawLog.clear();
        class_4587 pose = new class_4587();
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            @Override public class_4587 matrices() { return pose; }
            @Override public class_4597 consumers() { return consumers; }
            @Override public class_4184 camera() { return camera; }
        });
        return DrawLog.entries();
    }

    /** Renders an entity through the renderer registered for its type; the log is reset first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_10017 renderEntity(class_1297 entity) {
        DrawLog.clear();
        class_5617 factory = EntityRendererRegistry.get((class_1299) entity.method_5864());
        class_897 renderer = factory.create(new class_5617.class_5618(class_5599.shared()));
        return renderer.render(entity, 0f, new class_4587(), new class_11659(), new class_12075());
    }

    /** Renders a block entity through the renderer registered for its type; the log is reset first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<DrawLog.Entry> renderBlockEntity(class_2586 be) {
        DrawLog.clear();
        class_827 renderer = BlockEntityRendererRegistry.get((class_2591) be.getType()).create(new class_5614.class_5615());
        class_11954 state = renderer.createRenderState();
        renderer.extractRenderState(be, state, 0f);
        renderer.submit(state, new class_4587(), new class_11659(), new class_12075());
        return DrawLog.entries();
    }

    /** Renders an item stack through the GeckoLib renderer its item offers; the log is reset first. */
    public List<DrawLog.Entry> renderGeoItem(class_1799 stack) {
        DrawLog.clear();
        List<GeoRenderProvider> providers = new ArrayList<>();
        ((GeoItem) stack.method_7909()).createGeoRenderer(providers::add);
        if (providers.isEmpty()) throw new IllegalStateException("no GeckoLib renderer for " + stack.method_7909());
        providers.get(0).getGeoItemRenderer().render(stack, new class_4587(), new class_11659());
        return DrawLog.entries();
    }

    // ── Server side ───────────────────────────────────────────────────────────

    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        entity.method_73183().method_8649(entity);
        return entity;
    }

    /** A server player with its own UUID, in the server level (another player, or an admin). */
    public class_3222 otherPlayer(int permissionLevel) {
        class_3222 other = new class_3222(serverLevel, UUID.randomUUID());
        other.setPermissionLevel(permissionLevel);
        serverLevel.method_8649(other);
        return other;
    }

    /** Uses the stack in the player's main hand, as a right-click in the air does. */
    public class_1269 useItem(class_1657 user, class_1799 stack) {
        user.method_6122(class_1268.field_5808, stack);
        return stack.method_7909().method_7836(user.method_73183(), user, class_1268.field_5808);
    }

    /** Uses a block item on a position, as the server does: the item places through a placement context there. */
    public class_1269 placeBlock(class_1657 user, class_1799 stack, class_2338 pos) {
        user.method_6122(class_1268.field_5808, stack);
        if (!user.method_31549().field_7476) return class_1269.field_5811;   // adventure/spectator may not build
        return ((class_1747) stack.method_7909()).method_7712(
                new class_1750(user.method_73183(), user, class_1268.field_5808, stack, pos));
    }

    public class_1269 interact(class_1297 entity, class_1657 user) {
        return entity.method_5688(user, class_1268.field_5808);
    }

    public void tickServer(int ticks) {
        for (int i = 0; i < ticks; i++) serverLevel.tick();
    }

    /** Leaves the server: the client disconnect event fires, and the session's player and level are gone. */
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
        client.clearSession();
    }

}
