// Stand-in for Minecraft's render pipeline constants (class_10799): the textured GUI pipeline the screens draw through.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    /** Textured GUI quads: panels, sprites and blitted textures. */
    public static final RenderPipeline field_56883 = new RenderPipeline("minecraft:pipeline/gui_textured");

    private class_10799() {}
}
