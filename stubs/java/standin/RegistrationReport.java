// Stand-in host: the launcher's listing of what the mods registered. Loaded through the transforming
// loader, so it reads the same registries the mods wrote to.
package standin;

import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.SimpleFluidRenderHandler;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3611;
import net.minecraft.class_5601;
import net.minecraft.class_7923;

/**
 * Prints the booted mods, each registry's ids, the payload types, client receivers, renderers,
 * model layers, fluid handlers and layers, HUD order and key bindings, each under a "== title
 * (count)" heading.
 */
public final class RegistrationReport {

    private RegistrationReport() {
    }

    public static void print(PrintStream out) {
        out.println("== Mods");
        for (Host.Mod mod : Host.mods()) {
            out.println("  " + mod.id() + " " + mod.version() + "  main=" + mod.mainEntrypoints()
                    + " client=" + mod.clientEntrypoints() + " mixins=" + mod.mixinConfigs());
        }

        for (class_2378<?> registry : class_7923.all()) {
            List<class_2960> ids = registry.ids();
            out.println("== Registry " + registry.name() + " (" + ids.size() + ")");
            ids.forEach(id -> out.println("  " + id));
        }

        printIds(out, "Payload types, " + PayloadTypeRegistry.playS2C().direction(), PayloadTypeRegistry.playS2C().ids());
        printIds(out, "Payload types, " + PayloadTypeRegistry.playC2S().direction(), PayloadTypeRegistry.playC2S().ids());
        printIds(out, "Client receivers", ClientPlayNetworking.receiverIds());

        Map<class_1299<?>, ?> entityRenderers = EntityRendererRegistry.all();
        out.println("== Entity renderers (" + entityRenderers.size() + ")");
        entityRenderers.keySet().forEach(type -> out.println("  " + idOf(class_7923.field_41177, type)));

        Map<class_2591<?>, ?> blockEntityRenderers = BlockEntityRendererRegistry.all();
        out.println("== Block entity renderers (" + blockEntityRenderers.size() + ")");
        blockEntityRenderers.keySet().forEach(type -> out.println("  " + idOf(class_7923.field_41181, type)));

        Map<class_5601, ?> layers = EntityModelLayerRegistry.all();
        out.println("== Entity model layers (" + layers.size() + ")");
        layers.keySet().forEach(layer -> out.println("  " + layer));

        Map<class_3611, FluidRenderHandler> fluids = FluidRenderHandlerRegistry.INSTANCE.all();
        out.println("== Fluid render handlers (" + fluids.size() + ")");
        // A SimpleFluidRenderHandler shows its textures and its tint as six hex digits (tint
        // 0x3F76E4 prints #3F76E4); any other handler shows its class name.
        fluids.forEach((fluid, handler) -> out.println("  " + idOf(class_7923.field_41173, fluid)
                + (handler instanceof SimpleFluidRenderHandler simple
                        ? "  still=" + simple.stillTexture() + " flowing=" + simple.flowingTexture()
                                + " tint=#" + String.format("%06X", simple.tint())
                        : "  " + handler.getClass().getName())));

        Map<class_3611, class_1921> fluidLayers = BlockRenderLayerMap.INSTANCE.fluidLayers();
        out.println("== Fluid render layers (" + fluidLayers.size() + ")");
        fluidLayers.forEach((fluid, layer) -> out.println("  " + idOf(class_7923.field_41173, fluid) + "  " + layer));

        printIds(out, "HUD elements (draw order, game's and mods')", HudElementRegistry.orderedIds());

        List<class_304> keys = KeyBindingHelper.keyBindings();
        out.println("== Key bindings (" + keys.size() + ")");
        keys.forEach(key -> out.println("  " + key.name() + "  key=" + key.defaultKey() + " category=" + key.category()));
    }

    private static void printIds(PrintStream out, String title, List<class_2960> ids) {
        out.println("== " + title + " (" + ids.size() + ")");
        ids.forEach(id -> out.println("  " + id));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String idOf(class_2378 registry, Object value) {
        class_2960 id = registry.method_10221(value);
        // When the registry gives no id, the value prints through its own toString.
        return id != null ? id.toString() : String.valueOf(value);
    }
}
