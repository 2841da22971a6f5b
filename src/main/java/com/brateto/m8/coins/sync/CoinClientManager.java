package com.brateto.m8.coins.sync;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side store for the latest received balance
 * (see {@link CoinBalancePayload}).
 */
@Environment(EnvType.CLIENT)
public class CoinClientManager {

    /**
     * Stays 0 until the first balance payload arrives; each later payload replaces it, with no
     * merging.
     */
    private static long balance = 0;

    public static long getBalance() {
        return balance;
    }

    public static void setBalance(final long newBalance) {
        balance = newBalance;
    }
}
