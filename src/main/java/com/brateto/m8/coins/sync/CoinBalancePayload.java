package com.brateto.m8.coins.sync;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: the player's coin balance.
 */
public record CoinBalancePayload(long balance) implements class_8710 {

    /**
     * Channel id "brateto:coin_balance"; the payload is matched by this id on both sides, so the
     * namespace and path must stay in step.
     */
    public static final class_8710.class_9154<CoinBalancePayload> TYPE = new class_8710.class_9154<>(
            class_2960.method_60655("brateto", "coin_balance"));

    /**
     * Only the balance field goes on the wire; adding a record component needs a matching change
     * to this codec.
     */
    public static final class_9139<class_2540, CoinBalancePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48551, CoinBalancePayload::balance,
                    CoinBalancePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
