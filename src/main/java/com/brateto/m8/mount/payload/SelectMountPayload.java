/*
 * Carries one mount def id from client to server under the type id "brateto:select_mount".
 */
package com.brateto.m8.mount.payload;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** C2S: asks the server to select the given mount def. */
public record SelectMountPayload(String defId) implements class_8710 {

    public static final class_8710.class_9154<SelectMountPayload> TYPE =
            new class_8710.class_9154(class_2960.method_60655("brateto", "select_mount"));

    /**
     * Writes and reads the single string in the same order, so a value of "beast" decodes back to
     * "beast".
     */
    public static final class_9139<class_2540, SelectMountPayload> CODEC = class_9139.method_56437(
            (buf, p) -> buf.method_10814(p.defId()),
            buf -> new SelectMountPayload(buf.method_19772())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
