// Stand-in for Fabric API's FluidRenderHandler: how a fluid is drawn. Only the simple handler exists
// here, so the interface names no member of its own.
package net.fabricmc.fabric.api.client.render.fluid.v1;

public interface FluidRenderHandler {
}
