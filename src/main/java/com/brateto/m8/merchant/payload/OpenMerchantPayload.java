/*
 * Carries an NPC UUID, a display name, a long balance and a list of offer views as one payload.
 * CODEC writes those four in order and hands the list to LIST_CODEC, which writes a count and then
 * each OfferView's seven fields through OFFER_CODEC. Each decoder reads fields exactly in the
 * order its encoder wrote them, so reordering one side alone shifts every later field out of
 * place.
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

public record OpenMerchantPayload(
        UUID npcId,
        String displayName,
        long balance,
        List<OfferView> offers) implements class_8710 {

    public static final class_8710.class_9154<OpenMerchantPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("brateto", "open_merchant"));

    private static final class_9139<class_2540, UUID> UUID_CODEC = class_9139.method_56437(
            (buf, u) -> buf.method_10797(u),
            buf -> buf.method_10790());

    /**
     * The write order is itemId, displayName, buyPrice, sellPrice, buyLocked, lockReason,
     * ownedCount. The decoder relies on Java's left-to-right argument evaluation to read them back
     * into the matching OfferView components.
     */
    private static final class_9139<class_2540, OfferView> OFFER_CODEC = class_9139.method_56437(
            (buf, o) -> {
                buf.method_10814(o.itemId());
                buf.method_10814(o.displayName());
                buf.method_10791(o.buyPrice());
                buf.method_10791(o.sellPrice());
                buf.method_52964(o.buyLocked());
                buf.method_10814(o.lockReason());
                buf.method_10804(o.ownedCount());
            },
            buf -> new OfferView(
                    buf.method_19772(), buf.method_19772(),
                    buf.method_10792(), buf.method_10792(),
                    buf.readBoolean(),
                    buf.method_19772(),
                    buf.method_10816()));

    private static final class_9139<class_2540, List<OfferView>> LIST_CODEC = class_9139.method_56437(
            (buf, list) -> {
                buf.method_10804(list.size());
                for (OfferView o : list) OFFER_CODEC.encode(buf, o);
            },
            buf -> {
                int n = buf.method_10816();
                // A count that is negative or larger than the remaining readable bytes is refused
                // before new ArrayList<>(n) runs; for example, n = 500 with 20 bytes left throws
                // DecoderException.
                if (n < 0 || n > buf.readableBytes()) {
                    throw new DecoderException("Invalid offer count: " + n);
                }
                List<OfferView> out = new ArrayList<>(n);
                for (int i = 0; i < n; i++) out.add(OFFER_CODEC.decode(buf));
                return out;
            });

    public static final class_9139<class_2540, OpenMerchantPayload> CODEC = class_9139.method_56437(
            (buf, p) -> {
                UUID_CODEC.encode(buf, p.npcId());
                buf.method_10814(p.displayName());
                buf.method_10791(p.balance());
                LIST_CODEC.encode(buf, p.offers());
            },
            buf -> new OpenMerchantPayload(
                    UUID_CODEC.decode(buf),
                    buf.method_19772(),
                    buf.method_10792(),
                    LIST_CODEC.decode(buf)));

    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }

    /**
     * One offer row as sent: the prices are longs and ownedCount is an int, matching the separate
     * write calls OFFER_CODEC uses for each.
     */
    public record OfferView(
            String itemId,
            String displayName,
            long buyPrice,
            long sellPrice,
            boolean buyLocked,
            String lockReason,
            int ownedCount) {}
}
