package com.brateto.m8.dungeon.sync;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload carrying the dungeon-complete message.
 */
public record DungeonCompletePayload(String message) implements class_8710 {

  /**
   * The id brateto:dungeon_complete identifies this payload. Both sides must register it under the
   * same id.
   */
  public static final class_8710.class_9154<DungeonCompletePayload> TYPE = new class_8710.class_9154<>(
      class_2960.method_60655("brateto", "dungeon_complete"));

  /**
   * The wire form is one string field. Decoding rebuilds the record through its constructor.
   */
  public static final class_9139<class_2540, DungeonCompletePayload> CODEC = class_9139.method_56434(
      class_9135.field_48554, DungeonCompletePayload::message,
      DungeonCompletePayload::new);

  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
