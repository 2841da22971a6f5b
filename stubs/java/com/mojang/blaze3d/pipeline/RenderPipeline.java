// Stand-in for the render pipeline type (RenderPipeline): a named pipeline a GUI draw call goes through.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    public String location() {
        return location;
    }

    @Override
    public String toString() {
        return location;
    }
}
