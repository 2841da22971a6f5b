/*
 * A payload with no fields, keyed by "brateto"/"close_merchant", so its arrival is the whole
 * message.
 */
package com.brateto.m8.merchant.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record CloseMerchantPayload() implements class_8710 {
    public static final class_8710.class_9154<CloseMerchantPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "close_merchant"));

    /**
     * Built from one shared instance, since a record without components has nothing to write or
     * read.
     */
    public static final class_9139<class_2540, CloseMerchantPayload> CODEC =
            class_9139.method_56431(new CloseMerchantPayload());

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
