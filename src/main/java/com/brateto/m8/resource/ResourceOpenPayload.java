/*
 * Tells the client how many minutes remain before the Rift closes. The payload is encoded as one
 * int field under the brateto:resource_open channel, and ResourceOpenToast turns it into a toast.
 */
package com.brateto.m8.resource;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** S2C: the Rift just opened — drives {@code ResourceOpenToast}. {@code minutesLeft} until it closes. */
public record ResourceOpenPayload(int minutesLeft) implements class_8710 {
    public static final class_8710.class_9154<ResourceOpenPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "resource_open"));

    /**
     * Encodes and decodes only minutesLeft, so the record's single component is the whole wire
     * format.
     */
    public static final class_9139<class_2540, ResourceOpenPayload> CODEC =
            class_9139.method_56434(class_9135.field_48550, ResourceOpenPayload::minutesLeft,
                    ResourceOpenPayload::new);

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
