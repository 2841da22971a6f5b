/*
 * Defines a two-variant fluid. The shared base ties both variants to the same ModFluids source and
 * flowing instances, a bucket item looked up by id, and the POISON_WATER_BLOCK. Source and Flowing
 * differ only in how they report their level and whether they count as the source.
 */
package com.brateto.m8.fluid;

import com.brateto.m8.ModFluids;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;
import net.minecraft.class_7923;

import org.jspecify.annotations.NonNull;

public abstract class PoisonWaterFluid extends class_3609 {

  /**
   * Both variants return the same ModFluids instances, so either fluid can reach its counterpart.
   */
  @Override
  public @NonNull class_3611 method_15750() {
    return ModFluids.FLOWING_POISON_WATER;
  }

  @Override
  public @NonNull class_3611 method_15751() {
    return ModFluids.POISON_WATER;
  }

  @Override
  public @NonNull class_1792 method_15774() {
    // The item is looked up by the id brateto:poison_water_bucket on every call, so an item must be
    // registered under exactly that id.
    return class_7923.field_41178.method_63535(class_2960.method_60655("brateto", "poison_water_bucket"));
  }

  // Bucket fill sound.
  public @NonNull Optional<class_3414> method_32359() {
    return Optional.of(class_3417.field_15126);
  }

  @Override
  protected boolean method_15737(class_3218 level) {
    // Reads class_1928.field_40884 from the level on each call, so the result follows the rule's
    // current value.
    return level.method_64395().method_76185(class_1928.field_40884);
  }

  @Override
  protected void method_15730(@NonNull class_1936 level, @NonNull class_2338 pos, @NonNull class_2680 state) {
    // Hands the replaced state, plus any block entity at pos, to class_2248.method_9610.
    class_2248.method_9610(state, level, pos, level.method_8321(pos));
  }

  /**
   * These three values are constants (4, 1, 5), so every level gets the same numbers.
   */
  @Override
  public int method_15733(@NonNull class_4538 level) {
    return 4;
  }

  @Override
  public int method_15739(@NonNull class_4538 level) {
    return 1;
  }

  @Override
  public int method_15789(@NonNull class_4538 level) {
    return 5;
  }

  @Override
  public boolean method_15777(
      @NonNull class_3610 state,
      @NonNull class_1922 level,
      @NonNull class_2338 pos,
      @NonNull class_3611 fluid,
      @NonNull class_2350 direction) {
    // True only for direction field_11033 and a fluid that is not poison water. Because
    // method_15780 accepts both variants, source and flowing never replace each other.
    return direction == class_2350.field_11033 && !this.method_15780(fluid);
  }

  @Override
  protected float method_15784() {
    return 100.0f;
  }

  @Override
  public @NonNull class_2680 method_15790(@NonNull class_3610 state) {
    // Example: a state whose method_15741 gives 3 becomes the block's default state with
    // field_11278 set to 3.
    return ModFluids.POISON_WATER_BLOCK.method_9564().method_11657(class_2404.field_11278, method_15741(state));
  }

  @Override
  public boolean method_15780(@NonNull class_3611 other) {
    // Identity check against both ModFluids instances, so source and flowing count as one fluid.
    return other == ModFluids.POISON_WATER || other == ModFluids.FLOWING_POISON_WATER;
  }

  /**
   * The source level is always 8 and adds no state property.
   */
  public static class Source extends PoisonWaterFluid {
    @Override
    public int method_15779(@NonNull class_3610 state) {
      return 8;
    }

    @Override
    public boolean method_15793(@NonNull class_3610 state) {
      return true;
    }
  }

  public static class Flowing extends PoisonWaterFluid {
    @Override
    protected void method_15775(class_2689.@NonNull class_2690<class_3611, class_3610> builder) {
      super.method_15775(builder);
      // Registers field_15900 on top of the inherited properties. method_15779 below reads it, and
      // reading an unregistered property fails.
      builder.method_11667(field_15900);
    }

    @Override
    public int method_15779(class_3610 state) {
      return state.method_11654(field_15900);
    }

    @Override
    public boolean method_15793(@NonNull class_3610 state) {
      return false;
    }
  }

}
