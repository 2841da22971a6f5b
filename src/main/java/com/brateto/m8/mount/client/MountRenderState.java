package com.brateto.m8.mount.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;

/**
 * Render state carrying the mount bits the renderer needs, so the
 * texture/model lookup data is copied here instead of read off the entity.
 */
@Environment(EnvType.CLIENT)
public class MountRenderState extends class_10042 {
    /**
     * Empty or blank skin selects the default texture in the renderer.
     */
    public String skin = "";
    /** Body-model key ({@link MountModelRegistry}); unknown keys fall back to the default. */
    public String modelKey = "beast";
}
