package com.brateto.m8.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read-only access to the container screen's laid-out panel geometry, so
 * {@link InventoryQuestPanelMixin} can place the quest panel relative to the inventory.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    /**
     * Getters only. InventoryQuestPanelMixin derives the panel's size and position from these four
     * values on every render.
     */
    @Accessor("field_2776")
    int brateto$getLeftPos();

    @Accessor("field_2800")
    int brateto$getTopPos();

    @Accessor("field_2792")
    int brateto$getImageWidth();

    @Accessor("field_2779")
    int brateto$getImageHeight();
}
