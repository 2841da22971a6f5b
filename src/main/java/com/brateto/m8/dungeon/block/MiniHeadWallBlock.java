/*
 * Wall-mounted mini head block, built from the shared MiniHeadType and passed straight to the
 * class_2549 base.
 */
package com.brateto.m8.dungeon.block;

import net.minecraft.class_2549;
import net.minecraft.class_4970;

/**
 * Wall-mounted variant of {@link MiniHeadBlock}.
 */
public class MiniHeadWallBlock extends class_2549 {

  public MiniHeadWallBlock(MiniHeadType type, class_4970.class_2251 properties) {
    super(type, properties);
  }
}
