/*
 * Asks the player to confirm collecting one item: a fixed centred panel shows the item title and a
 * trinket- or clue-specific line, and two buttons either send the entity id back to the server or
 * just close the screen.
 */
package com.brateto.m8.client.quest;

import com.brateto.m8.quest.payload.CollectConfirmResponsePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CollectConfirmScreen extends class_437 {

    private static final int PANEL_W = 300;
    private static final int PANEL_H = 170;
    private static final int PADDING = 14;
    private static final int BTN_W = 80;
    private static final int BTN_H = 20;
    private static final int BTN_GAP = 10;

    private final int entityId;
    private final String title;
    private final boolean isTrinket;

    public CollectConfirmScreen(int entityId, String title, boolean isTrinket) {
        super(class_2561.method_43470("Collect Item?"));
        this.entityId = entityId;
        this.title = title;
        this.isTrinket = isTrinket;
    }

    @Override
    protected void method_25426() {
        int panelX = (this.field_22789 - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;
        // Buttons sit PADDING above the panel's bottom edge and the pair is centred; for example,
        // totalBtnW = 80 * 2 + 10 = 170, so btnStartX = panelX + (300 - 170) / 2 = panelX + 65,
        // and btnY = panelY + 136.
        int btnY = panelY + PANEL_H - PADDING - BTN_H;
        int totalBtnW = BTN_W * 2 + BTN_GAP;
        int btnStartX = panelX + (PANEL_W - totalBtnW) / 2;

        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Collect"), btn -> {
                    // The response carries only the entity id, so the server must resolve which
                    // item is meant; the screen closes right after sending.
                    ClientPlayNetworking.send(new CollectConfirmResponsePayload(entityId));
                    method_25419();
                }).method_46434(btnStartX, btnY, BTN_W, BTN_H).method_46431()
        );

        // Cancel closes the screen without sending anything.
        this.method_37063(
                class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> method_25419())
                        .method_46434(btnStartX + BTN_W + BTN_GAP, btnY, BTN_W, BTN_H).method_46431()
        );
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_52752(graphics);

        int panelX = (this.field_22789 - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;

        // Colours are ARGB; the 0xCC alpha leaves the panel partly see-through.
        graphics.method_25294(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, 0xCC000000);
        graphics.method_73198(panelX, panelY, PANEL_W, PANEL_H, 0xFF888888);

        // Header
        graphics.method_25300(this.field_22793, "Collect Item?", this.field_22789 / 2,
                panelY + PADDING, 0xFFFFD700);
        // The separator line sits 4 pixels below the header text, and the item name follows 8
        // pixels below that.
        int headerBottom = panelY + PADDING + this.field_22793.field_2000 + 4;
        graphics.method_51738(panelX + PADDING, panelX + PANEL_W - PADDING - 1,
                headerBottom, 0xFF555555);

        // Item name
        int textY = headerBottom + 8;
        graphics.method_25300(this.field_22793, title, this.field_22789 / 2, textY, 0xFFFFFFFF);
        textY += this.field_22793.field_2000 + 6;

        // Description
        String desc = isTrinket
                ? "This trinket will be added to your inventory."
                : "This clue will be recorded in your quest log.";
        graphics.method_25300(this.field_22793, desc, this.field_22789 / 2, textY, 0xFFAAAAAA);

        // Called last so the two buttons are drawn over the panel.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Escape is handled here and closes the screen before the superclass sees the key.
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25419() {
        // Closing passes null to the client; the null check covers a screen that has not been
        // given a client yet.
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }
}
