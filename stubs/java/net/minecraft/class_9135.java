// Stand-in for Minecraft's stock byte-buffer codecs (class_9135): boolean, var-int, var-long and UTF-8 string codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(
            (buf, value) -> buf.writeBoolean(value),
            ByteBuf::readBoolean);

    class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(
            class_2540::writeVarInt,
            class_2540::readVarInt);

    class_9139<ByteBuf, Long> field_48551 = class_9139.method_56437(
            class_2540::writeVarLong,
            class_2540::readVarLong);

    class_9139<ByteBuf, String> field_48554 = method_56364(class_2540.MAX_STRING_LENGTH);

    /** A UTF-8 string codec allowing at most maxChars chars. */
    static class_9139<ByteBuf, String> method_56364(int maxChars) {
        return class_9139.method_56437(
                (buf, value) -> class_2540.writeString(buf, value, maxChars),
                buf -> class_2540.readString(buf, maxChars));
    }
}
