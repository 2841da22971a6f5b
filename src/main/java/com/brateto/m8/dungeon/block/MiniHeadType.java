package com.brateto.m8.dungeon.block;

import net.minecraft.class_2484;

/**
 * A {@link class_2484.class_2485} naming one of the loose pixel heads. Its
 * serialized name is the head name prefixed with {@code brateto_minihead_}.
 */
public final class MiniHeadType implements class_2484.class_2485 {

  private final String name;

  MiniHeadType(String name) {
    this.name = name;
  }

  /** The pixel-head name ({@code assets/.../textures/entity/minihead/<name>.png}). */
  public String headName() {
    return name;
  }

  @Override
  public String method_15434() {
    // Example: head "goblin" serializes as "brateto_minihead_goblin". The prefix keeps these names
    // apart from other head type names.
    return "brateto_minihead_" + name;
  }
}
