package com.brateto.m8.client.merchant;

import com.brateto.m8.client.dialogue.MedievalButton;
import com.brateto.m8.merchant.payload.MerchantTransactPayload;
import com.brateto.m8.merchant.payload.OpenMerchantPayload;
import com.brateto.m8.mount.MountOffers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

/**
 * The merchant buy/sell window, built from an {@link OpenMerchantPayload}. Rows of items the player
 * can trade, with [-] qty [+] steppers per row, plus a Buy/Sell tab pair driven by
 * {@link OpenMerchantPayload.OfferView#buyPrice} and {@link OpenMerchantPayload.OfferView#sellPrice}.
 *
 * <p>The screen keeps an in-memory {@code buyCart}/{@code sellCart} keyed by offer index. Switching
 * tabs keeps both carts and rebuilds widgets for the new tab. Cumulative cart total vs. current
 * balance decides whether the confirm button is enabled.</p>
 */
@Environment(EnvType.CLIENT)
public class MerchantScreen extends class_437 {

    private static final int PANEL_W = 360;
    private static final int PANEL_H = 250;
    private static final int PADDING = 12;

    private static final int ROW_H = 24;
    private static final int VISIBLE_ROWS = 5;

    private static final class_2960 PANEL_SPRITE =
            class_2960.method_60655("brateto", "dialogue/panel");

    private static final int TITLE_COLOR = 0xFFFFD700;
    private static final int BODY_COLOR = 0xFFEFE4C8;
    private static final int MUTED_COLOR = 0xFF9A8B6A;
    private static final int LOCK_COLOR = 0xFFB05C5C;
    private static final int OK_COLOR = 0xFF88CC88;
    private static final int BAD_COLOR = 0xFFCC7777;

    /**
     * Static, so every instance shares it. The constructor reads it, and switchTab writes it.
     */
    private static int lastTab = 0; // 0 Buy, 1 Sell — remembered across screen openings

    private final UUID npcId;
    private final long balance;
    private final List<OpenMerchantPayload.OfferView> offers;
    private final List<class_1799> stacks;

    private int tab;
    private int scroll;
    private final int[] buyCart;
    private final int[] sellCart;

    // Press-and-hold state for the +/- steppers: repeat the held button's step after a delay, then faster.
    private static final int HOLD_DELAY_TICKS = 5;
    private int holdIdx = -1;
    private int holdDelta;
    private int holdTicks;
    private boolean inventoryFull;
    private boolean closing;

    public MerchantScreen(OpenMerchantPayload payload) {
        super(class_2561.method_43470(payload.displayName()));
        this.npcId = payload.npcId();
        this.balance = payload.balance();
        this.offers = payload.offers();
        this.tab = lastTab;
        // stacks, buyCart and sellCart are parallel to offers and indexed by the global offer
        // index, never by the filtered row position.
        this.stacks = new ArrayList<>(offers.size());
        this.buyCart = new int[offers.size()];
        this.sellCart = new int[offers.size()];
        for (OpenMerchantPayload.OfferView o : offers) {
            stacks.add(resolveStack(o.itemId()));
        }
    }

    /**
     * An unknown or malformed id yields the empty stack. Such rows draw their raw id as the name
     * and add nothing to the inventory-fit check.
     */
    private static class_1799 resolveStack(String itemId) {
        // Mount rows don't reference a real registry item; a fixed stand-in icon is shown instead.
        if (MountOffers.isMountOffer(itemId)) return new class_1799(class_1802.field_8175);
        try {
            class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(itemId));
            return item == null ? class_1799.field_8037 : new class_1799(item);
        } catch (Exception e) {
            return class_1799.field_8037;
        }
    }

    /** True if the row maps to a mount offer — those are capped at one and occupy no inventory slot. */
    private boolean isMountRow(int globalIdx) {
        return MountOffers.isMountOffer(offers.get(globalIdx).itemId());
    }

    private int panelX() { return (this.field_22789 - PANEL_W) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_H) / 2; }
    private int listTop() { return panelY() + 66; }
    private int rowY(int visibleRow) { return listTop() + visibleRow * ROW_H; }

    /** Indices into {@link #offers} that match the current tab's filter (buy: has a buy price; sell: has a sell price). */
    private List<Integer> filtered() {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < offers.size(); i++) {
            OpenMerchantPayload.OfferView o = offers.get(i);
            // A price of zero or less hides the row on that tab. An offer with both prices appears
            // on both tabs, with a separate qty in each cart.
            boolean show = tab == 0 ? o.buyPrice() > 0 : o.sellPrice() > 0;
            if (show) out.add(i);
        }
        return out;
    }

    private int[] cart() { return tab == 0 ? buyCart : sellCart; }
    private long unitPrice(OpenMerchantPayload.OfferView o) { return tab == 0 ? o.buyPrice() : o.sellPrice(); }

    private long cartTotal() {
        long total = 0;
        int[] cart = cart();
        // Only the current tab's rows count. Example: 12c × 3 plus 5c × 2 gives 46.
        for (int i : filtered()) total += unitPrice(offers.get(i)) * cart[i];
        return total;
    }

    private int maxScroll() {
        // Example: 8 matching offers with 5 visible rows gives 3, so the list can start at index 0
        // to 3.
        return Math.max(0, filtered().size() - VISIBLE_ROWS);
    }

    @Override
    protected void method_25426() { rebuild(); }

    /**
     * Every state change calls this, and all buttons are recreated from the current carts rather
     * than updated in place.
     */
    private void rebuild() {
        method_37067();
        // Keeps the first visible row inside the list, so a shorter list never leaves blank rows
        // at the top.
        scroll = Math.min(scroll, maxScroll());
        int panelX = panelX();

        // Tab pair: Buy / Sell. Active tab grays out so it reads as "the one you're on".
        int tabY = panelY() + 40;
        MedievalButton buyTab = new MedievalButton(panelX + PADDING, tabY, 70, 18,
                class_2561.method_43470("Buy"), () -> switchTab(0));
        MedievalButton sellTab = new MedievalButton(panelX + PADDING + 76, tabY, 70, 18,
                class_2561.method_43470("Sell"), () -> switchTab(1));
        buyTab.field_22763 = tab != 0;
        sellTab.field_22763 = tab != 1;
        method_37063(buyTab);
        method_37063(sellTab);

        List<Integer> vis = filtered();
        int stepperX = panelX + PANEL_W - PADDING - 60;
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int listIdx = scroll + r;
            if (listIdx >= vis.size()) break;
            int gi = vis.get(listIdx);
            OpenMerchantPayload.OfferView o = offers.get(gi);
            // Locks only apply to buying. A locked row can still be sold on the Sell tab.
            boolean locked = tab == 0 && o.buyLocked();
            int y = rowY(r) + 3;

            // [-] / [+] are press-and-hold: one step on press, then repeating from tick() while the
            // left mouse button stays down. Qtys are clamped and gated in changeQty().
            MedievalButton minus = new MedievalButton(stepperX, y, 16, 16,
                    class_2561.method_43470("-"), () -> beginHold(gi, -1));
            MedievalButton plus = new MedievalButton(stepperX + 44, y, 16, 16,
                    class_2561.method_43470("+"), () -> beginHold(gi, 1));

            // Disable steppers by what's allowed: on sell, you can't sell more than you own; on buy,
            // you can't stock more than fits in your inventory; mount rows are capped at one.
            boolean atSellMax = tab == 1 && cart()[gi] >= o.ownedCount();
            boolean atBuyCap = tab == 0 && !canAddToBuy(gi);
            boolean atMountCap = tab == 0 && isMountRow(gi) && cart()[gi] >= 1;
            minus.field_22763 = !locked && cart()[gi] > 0;
            plus.field_22763 = !locked && !atSellMax && !atBuyCap && !atMountCap;
            method_37063(minus);
            method_37063(plus);
        }

        // Footer: Confirm + Close.
        int footerY = panelY() + PANEL_H - PADDING - 20;
        long total = cartTotal();
        // Selling is never limited by balance, and only the Buy cart has to fit in the inventory.
        boolean affordable = tab == 1 || total <= balance;
        boolean hasItems = total > 0 || anyQty();
        boolean fits = tab == 1 || buyCartFits(buyCart);
        MedievalButton confirm = new MedievalButton(panelX + PADDING, footerY, 150, 20,
                class_2561.method_43470(tab == 0 ? "Buy" : "Sell"), this::checkout);
        confirm.field_22763 = hasItems && affordable && fits;
        method_37063(confirm);

        MedievalButton close = new MedievalButton(panelX + PANEL_W - PADDING - 90, footerY, 90, 20,
                class_2561.method_43470("Close"), this::closeScreen);
        method_37063(close);
    }

    private boolean anyQty() {
        int[] cart = cart();
        for (int i : filtered()) if (cart[i] > 0) return true;
        return false;
    }

    private void switchTab(int newTab) {
        if (tab == newTab) return;
        clearHold();
        inventoryFull = false;
        tab = newTab;
        lastTab = newTab;
        scroll = 0;
        rebuild();
    }

    /**
     * Adjusts row {@code globalIdx}'s cart qty by {@code delta}, clamped to what the tab allows. Returns
     * true if the qty actually changed. Refuses (without changing anything — the caller stops holding) once
     * a buy would overflow the inventory, showing a warning.
     */
    private boolean changeQty(int globalIdx, int delta) {
        // Order matters here. First clamp to the owned count (sell) or to one (mount), then floor
        // at 0. Example: own 3, cart 3, +1 clamps back to 3, so the qty is unchanged and any hold
        // stops.
        int[] cart = cart();
        int before = cart[globalIdx];
        int next = before + delta;
        if (tab == 1) {
            next = Math.min(next, offers.get(globalIdx).ownedCount());
        }
        if (tab == 0 && isMountRow(globalIdx)) {
            next = Math.min(next, 1); // mount: at most one
        }
        next = Math.max(0, next);
        if (next == before) return false;
        // On buy, stop once the resulting order would no longer fit in the player's inventory.
        if (tab == 0 && next > before) {
            // The check runs on a copy so that a refused step leaves buyCart untouched.
            int[] candidate = buyCart.clone();
            candidate[globalIdx] = next;
            if (!buyCartFits(candidate)) {
                inventoryFull = true;
                rebuild(); // enable the warning text + disable the now-capped "+"
                return false;
            }
        }
        // Any accepted step clears the warning; a later refusal sets it again.
        inventoryFull = false;
        cart[globalIdx] = next;
        rebuild(); // refresh button states + Total
        return true;
    }

    /**
     * True if every unit in {@code candidate} (per the Buy rows) would fit in the player's current
     * inventory, using a first-fit greedy spread that honours each item's real max stack size (sugar 64,
     * swords 1, …) and tops off partial matching stacks first. Permissive when there's no player to check.
     */
    private boolean buyCartFits(int[] candidate) {
        // Counts are copied into local arrays so the simulation never touches the real inventory.
        if (field_22787 == null || field_22787.field_1724 == null) return true; // can't measure — don't block
        // Snapshot the player's main inventory slots (0..35).
        final int SLOTS = 36;
        class_1661 inv = field_22787.field_1724.method_31548();
        class_1792[] slotItem = new class_1792[SLOTS];
        int[] slotCount = new int[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960()) {
                slotItem[i] = s.method_7909();
                slotCount[i] = s.method_7947();
            }
        }
        // Walks every offer in index order, not just the visible tab. Slots filled by earlier rows
        // stay filled for later ones, so two offers of the same item share space.
        for (int i = 0; i < offers.size(); i++) {
            int qty = candidate[i];
            if (qty <= 0) continue;
            if (offers.get(i).buyPrice() <= 0) continue; // not a Buy row
            if (isMountRow(i)) continue;                 // mount isn't a physical item — occupies no slot
            class_1799 proto = stacks.get(i);
            if (proto.method_7960()) continue;           // can't resolve it → no footprint
            class_1792 item = proto.method_7909();
            int max = proto.method_7914();
            // Example: max 64, one slot holding 60 and qty 70. That is 4 topped off, 64 in one
            // empty slot and 2 in another, which needs two free slots.
            int remaining = qty;
            // Top off existing stacks of this item first.
            for (int s = 0; s < SLOTS && remaining > 0; s++) {
                if (slotItem[s] == item && slotCount[s] < max) {
                    int add = Math.min(remaining, max - slotCount[s]);
                    slotCount[s] += add;
                    remaining -= add;
                }
            }
            // Then drop the rest into empty slots.
            for (int s = 0; s < SLOTS && remaining > 0; s++) {
                if (slotItem[s] == null) {
                    slotItem[s] = item;
                    int add = Math.min(remaining, max);
                    slotCount[s] = add;
                    remaining -= add;
                }
            }
            if (remaining > 0) return false; // over capacity — doesn't fit
        }
        return true;
    }

    /** True if one more of row {@code globalIdx} (on top of the current Buy cart) still fits. */
    private boolean canAddToBuy(int globalIdx) {
        int[] candidate = buyCart.clone();
        candidate[globalIdx]++;
        return buyCartFits(candidate);
    }

    /** Start a hold on a row's +/-: apply the first step immediately (so a full inventory warns on mouse-down). */
    private void beginHold(int globalIdx, int delta) {
        // The first step is applied right away. If it is refused, the hold is dropped so
        // method_25393 never repeats it.
        holdIdx = globalIdx;
        holdDelta = delta;
        holdTicks = 0;
        if (!changeQty(globalIdx, delta)) clearHold();
    }

    private void clearHold() {
        holdIdx = -1;
        holdDelta = 0;
        holdTicks = 0;
    }

    /** True while the left mouse button is physically held — any drag off a stepper still reaches here. */
    private boolean leftMouseDown() {
        return field_22787 != null
                && GLFW.glfwGetMouseButton(field_22787.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT)
                        == GLFW.GLFW_PRESS;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (holdIdx < 0) return;
        // Polling the physical button means releasing it anywhere, even off the stepper, ends the
        // hold.
        if (!leftMouseDown()) {
            clearHold();
            return;
        }
        holdTicks++;
        if (holdTicks < HOLD_DELAY_TICKS) return;
        // Repeat each step, accelerating (2 ticks per step, then 1/step) the longer it's held.
        int interval = holdTicks >= 30 ? 1 : 2;
        // Offsetting by the delay makes the first repeat land exactly on tick 5.
        if ((holdTicks - HOLD_DELAY_TICKS) % interval != 0) return;
        if (!changeQty(holdIdx, holdDelta)) clearHold(); // hit the cap -> stop
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        this.method_52752(g); // dim the world behind the panel

        int panelX = panelX(), panelY = panelY();
        g.method_52706(class_10799.field_56883, PANEL_SPRITE, panelX, panelY, PANEL_W, PANEL_H);

        g.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, panelY + 10, TITLE_COLOR);
        // Balance pinned under the title so it's always in view, regardless of which tab is active.
        g.method_25303(this.field_22793, "Coins: " + balance, panelX + PADDING, panelY + 24, BODY_COLOR);

        List<Integer> vis = filtered();
        int[] cart = cart();

        if (vis.isEmpty()) {
            g.method_25300(this.field_22793,
                    tab == 0 ? "Nothing for sale." : "Buying nothing right now.",
                    this.field_22789 / 2, listTop() + 20, MUTED_COLOR);
        }

        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int listIdx = scroll + r;
            if (listIdx >= vis.size()) break;
            int gi = vis.get(listIdx);
            OpenMerchantPayload.OfferView o = offers.get(gi);
            int y = rowY(r);
            boolean locked = tab == 0 && o.buyLocked();

            g.method_51427(stacks.get(gi), panelX + PADDING, y + 2);

            // Name fallback: payload name, then the resolved item's name, then the raw id when the
            // item didn't resolve.
            String name = !o.displayName().isBlank() ? o.displayName()
                    : (stacks.get(gi).method_7960() ? o.itemId() : stacks.get(gi).method_7964().getString());
            int nameColor = locked ? LOCK_COLOR : BODY_COLOR;
            g.method_25303(this.field_22793, trim(name, 18), panelX + PADDING + 22, y, nameColor);

            // Lock reason first, then out-of-room so the player knows it's a space issue, then price.
            boolean noRoom = tab == 0 && !locked && !isMountRow(gi) && !canAddToBuy(gi);
            String priceLine;
            if (locked) priceLine = o.lockReason();
            else if (noRoom) priceLine = "No room in your inventory";
            else if (tab == 1) priceLine = unitPrice(o) + "c each · you have " + o.ownedCount();
            else priceLine = unitPrice(o) + "c each";
            g.method_25303(this.field_22793, priceLine, panelX + PADDING + 22, y + 11,
                    locked ? LOCK_COLOR : (noRoom ? BAD_COLOR : MUTED_COLOR));

            // Locked rows show no qty, and their steppers are disabled in rebuild.
            if (!locked) {
                int stepperX = panelX + PANEL_W - PADDING - 60;
                g.method_25300(this.field_22793, String.valueOf(cart[gi]), stepperX + 30, y + 6, BODY_COLOR);
            }
        }

        if (maxScroll() > 0) {
            g.method_25303(this.field_22793, "▲▼ scroll",
                    panelX + PANEL_W - PADDING - 54, listTop() - 10, MUTED_COLOR);
        }

        // Total / Payout — sits just above the footer button row.
        long total = cartTotal();
        int footerTextY = panelY + PANEL_H - PADDING - 32;
        boolean affordable = tab == 1 || total <= balance;
        String totalStr = (tab == 0 ? "Total: " : "Payout: ") + total + "c";
        g.method_25303(this.field_22793, totalStr, panelX + PADDING, footerTextY,
                affordable ? OK_COLOR : BAD_COLOR);
        // Steppers also cap what you can hold; flag it if the cart exceeds the free inventory space.
        if (tab == 0 && (inventoryFull || !buyCartFits(buyCart))) {
            g.method_25300(this.field_22793,
                    "Not enough inventory space — reduce the amount or make room.",
                    this.field_22789 / 2, footerTextY - 12, BAD_COLOR);
        }

        // Widgets are drawn last so they sit above the panel sprite and the text.
        for (class_364 child : this.method_25396()) {
            if (child instanceof class_4068 rr) rr.method_25394(g, mx, my, delta);
        }
    }

    private static String trim(String s, int max) {
        // Example with max 18: a 20-char name becomes its first 17 chars plus "…", which is 18 in
        // total.
        return s.length() <= max ? s : s.substring(0, max - 1) + "…";
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0 && maxScroll() > 0) {
            // Moves exactly one row per event whatever the wheel magnitude. A positive scrollY
            // moves toward the top.
            scroll = Math.max(0, Math.min(maxScroll(), scroll - (int) Math.signum(scrollY)));
            rebuild();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Routed through closeScreen so the server gets the close notice.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            closeScreen();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25422() { return false; }

    /**
     * The closing flag limits the action-2 message to one send per screen, however many close
     * paths run.
     */
    @Override
    public void method_25419() { closeScreen(); }

    private void checkout() {
        int[] cart = cart();
        List<MerchantTransactPayload.Line> lines = new ArrayList<>();
        for (int i : filtered()) {
            // Lines carry the global offer index and only the current tab's nonzero rows. An
            // all-zero cart sends nothing.
            if (cart[i] > 0) lines.add(new MerchantTransactPayload.Line(i, cart[i]));
        }
        if (lines.isEmpty()) return;
        int action = tab == 0 ? MerchantTransactPayload.ACTION_BUY : MerchantTransactPayload.ACTION_SELL;
        ClientPlayNetworking.send(new MerchantTransactPayload(npcId, action, lines));
    }

    private void closeScreen() {
        // Dropping the hold first stops method_25393 from stepping the cart after close.
        clearHold();
        if (!closing) {
            closing = true;
            ClientPlayNetworking.send(new MerchantTransactPayload(npcId, MerchantTransactPayload.ACTION_CLOSE, List.of()));
        }
        if (this.field_22787 != null) this.field_22787.method_1507(null);
    }
}
