/*
 * Declares an empty client-to-server request to recall the player's mount, sent under the type id
 * "brateto:recall_mount". The payload has no fields, so its codec is built from one fixed
 * instance.
 */
package com.brateto.m8.mount.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** C2S: asks the server to recall the player's mount. Empty payload. */
public record RecallMountPayload() implements class_8710 {

    public static final class_8710.class_9154<RecallMountPayload> TYPE =
            new class_8710.class_9154(class_2960.method_60655("brateto", "recall_mount"));

    public static final class_9139<class_2540, RecallMountPayload> CODEC =
            class_9139.method_56431(new RecallMountPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
