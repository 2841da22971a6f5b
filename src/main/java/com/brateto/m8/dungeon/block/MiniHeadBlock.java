package com.brateto.m8.dungeon.block;

import net.minecraft.class_2484;
import net.minecraft.class_4970;

/**
 * A placed pixel head (skull block). {@link MiniHeadType} names the head and
 * its texture.
 */
public class MiniHeadBlock extends class_2484 {

  /**
   * Passes the type to the parent unchanged; the wall variant of the same entry gets the same type
   * instance.
   */
  public MiniHeadBlock(MiniHeadType type, class_4970.class_2251 properties) {
    super(type, properties);
  }
}
