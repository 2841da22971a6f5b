package com.brateto.m8.client.merchant;

import com.brateto.m8.merchant.payload.CloseMerchantPayload;
import com.brateto.m8.merchant.payload.OpenMerchantPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Client-side dispatcher for the merchant buy/sell GUI. Every screen-touching call is wrapped in
 * {@code mc.execute} so it runs on the client thread.
 */
@Environment(EnvType.CLIENT)
public final class MerchantClientManager {

    private MerchantClientManager() {
    }

    /**
     * Runs on the client thread; each open makes a fresh screen, so the carts always start empty.
     */
    public static void handleOpen(OpenMerchantPayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> mc.method_1507(new MerchantScreen(payload)));
    }

    public static void handleClose(CloseMerchantPayload payload) {
        class_310 mc = class_310.method_1551();
        mc.execute(() -> {
            // The instanceof check leaves any other screen open, so a close notice that arrives
            // late does not dismiss an unrelated screen.
            if (mc.field_1755 instanceof MerchantScreen) mc.method_1507(null);
        });
    }
}
