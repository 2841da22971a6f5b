package com.brateto.m8.dungeon.sync;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload carrying a puzzle message
 * (e.g. "Buttons pressed: 3/5", "Puzzle solved!").
 */
public record PuzzleMessagePayload(String message) implements class_8710 {

  /**
   * The id brateto:puzzle_message identifies this payload. Both sides must register it under the
   * same id.
   */
  public static final class_8710.class_9154<PuzzleMessagePayload> TYPE = new class_8710.class_9154<>(
      class_2960.method_60655("brateto", "puzzle_message"));

  /**
   * The wire form is the message string alone. Decoding passes it straight to the record
   * constructor.
   */
  public static final class_9139<class_2540, PuzzleMessagePayload> CODEC = class_9139.method_56434(
      class_9135.field_48554,
      PuzzleMessagePayload::message,
      PuzzleMessagePayload::new);

  @Override
  public class_8710.class_9154<? extends class_8710> method_56479() {
    return TYPE;
  }
}
