// Stand-in for Fabric API's FluidRenderHandlerRegistry: fluid to the handler that draws it.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_3611;

public final class FluidRenderHandlerRegistry {

    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    private final Map<class_3611, FluidRenderHandler> handlers = new LinkedHashMap<>();

    private FluidRenderHandlerRegistry() {
    }

    /** One handler for a fluid's source and its flowing form. */
    public synchronized void register(class_3611 still, class_3611 flowing, FluidRenderHandler handler) {
        if (still == null || flowing == null || handler == null) {
            throw new NullPointerException("fluids and handler are required");
        }
        handlers.put(still, handler);
        handlers.put(flowing, handler);
    }

    /** The handler for this fluid, or null. */
    public synchronized FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }

    /** Host: every fluid with a handler, in registration order. */
    public synchronized Map<class_3611, FluidRenderHandler> all() {
        return new LinkedHashMap<>(handlers);
    }
}
