/*
 * Carries an NPC UUID, an action code and a list of offer-index/quantity lines as one payload.
 * CODEC writes the UUID, then the action, then the list through LIST_CODEC, which writes a count
 * followed by each line via LINE_CODEC. Decoding reads in that same order, so a new field has to
 * go in at the same spot on both sides.
 */
package com.brateto.m8.merchant.payload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record MerchantTransactPayload(UUID npcId, int action, List<Line> lines)
        implements class_8710 {

    /**
     * The codec sends action as a plain int; these three values are the codes defined for it.
     */
    public static final int ACTION_BUY = 0;
    public static final int ACTION_SELL = 1;
    public static final int ACTION_CLOSE = 2;

    public static final class_8710.class_9154<MerchantTransactPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "merchant_transact"));

    private static final class_9139<class_2540, UUID> UUID_CODEC = class_9139.method_56437(
            (buf, u) -> buf.method_10797(u),
            buf -> buf.method_10790());

    private static final class_9139<class_2540, Line> LINE_CODEC = class_9139.method_56437(
            (buf, l) -> { buf.method_10804(l.offerIndex()); buf.method_10804(l.quantity()); },
            buf -> new Line(buf.method_10816(), buf.method_10816()));

    private static final class_9139<class_2540, List<Line>> LIST_CODEC = class_9139.method_56437(
            (buf, list) -> {
                buf.method_10804(list.size());
                for (Line l : list) LINE_CODEC.encode(buf, l);
            },
            buf -> {
                int n = buf.method_10816();
                // A negative count, or one above the bytes still readable, is refused before the
                // ArrayList is sized with it. For example, a count of 1,000,000 with 40 bytes left
                // throws DecoderException instead of allocating a huge list.
                if (n < 0 || n > buf.readableBytes()) {
                    throw new DecoderException("Invalid line count: " + n);
                }
                List<Line> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) out.add(LINE_CODEC.decode(buf));
                return out;
            });

    public static final class_9139<class_2540, MerchantTransactPayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                UUID_CODEC.encode(buf, p.npcId());
                buf.method_10804(p.action());
                LIST_CODEC.encode(buf, p.lines());
            },
            buf -> new MerchantTransactPayload(
                    UUID_CODEC.decode(buf),
                    buf.method_10816(),
                    LIST_CODEC.decode(buf)));

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    public record Line(int offerIndex, int quantity) {}
}
