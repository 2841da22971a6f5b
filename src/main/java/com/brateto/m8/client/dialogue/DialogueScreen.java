/*
 * Shows one dialogue node from the server as a centered panel with the NPC name, reputation tier
 * and amount, wrapped body text, and one button per option stacked at the bottom. init() places
 * the buttons from the stored options, and render() draws the panel and text and then draws the
 * buttons itself. Clicking an option sends that entry's clientIdx back with the NPC id and node
 * id. Escape or close() sends -1 instead and clears the screen, while a choice leaves the screen
 * open.
 */
package com.brateto.m8.client.dialogue;

import com.brateto.m8.dialogue.payload.DialogueChoicePayload;
import com.brateto.m8.dialogue.payload.OpenDialoguePayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

/**
 * Medieval-themed dialogue overlay. Renders a centered panel (NPC name,
 * node text, rep tier + amount, clickable options).
 */
@Environment(EnvType.CLIENT)
public class DialogueScreen extends class_437 {
    private static final int PANEL_W   = 340;
    private static final int PANEL_H   = 220;
    private static final int PADDING   = 12;
    private static final int BTN_H     = 20;
    private static final int BTN_GAP   = 4;

    private static final class_2960 PANEL_SPRITE = class_2960.method_60655("brateto", "dialogue/panel");

    private static final int TITLE_COLOR     = 0xFFFFD700;
    private static final int SEPARATOR_COLOR = 0xFF6B4A28;
    private static final int BODY_COLOR      = 0xFFAAAAAA;
    private static final int REP_COLOR       = 0xFFD9C089;

    private final UUID                           npcId;
    private final String                         nodeId;
    private final String                         bodyText;
    private final List<OpenDialoguePayload.OptionEntry> options;
    private final int                            npcRep;
    private final String                         repTier;

    public DialogueScreen(UUID npcId, String npcDisplayName, String nodeId, String bodyText,
                          List<OpenDialoguePayload.OptionEntry> options,
                          int npcRep, String repTier) {
        super(class_2561.method_43470(npcDisplayName));
        this.npcId     = npcId;
        this.nodeId    = nodeId;
        this.bodyText  = bodyText;
        this.options   = options;
        this.npcRep    = npcRep;
        this.repTier   = repTier;
    }

    @Override
    protected void method_25426() {
        // Centers the fixed 340x220 panel; for example, a 640x360 window gives panelX = 150 and
        // panelY = 70. render() repeats this same math, so the panel and buttons stay aligned.
        int panelX = (this.field_22789  - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;

        // Buttons fill upward from the bottom padding. With 3 options, btnAreaH = 3 * 24 = 72, and
        // the first button sits at panelY + 220 - 12 - 72 = panelY + 136. The last button ends at
        // panelY + 204, one BTN_GAP above the bottom padding.
        int btnAreaH = options.size() * (BTN_H + BTN_GAP);
        int btnY     = panelY + PANEL_H - PADDING - btnAreaH;

        for (OpenDialoguePayload.OptionEntry e : options) {
            // The index sent back is the entry's own clientIdx, not its position in the options
            // list.
            final int idx = e.clientIdx();
            this.method_37063(new MedievalButton(
                panelX + PADDING,
                btnY,
                PANEL_W - PADDING * 2,
                BTN_H,
                class_2561.method_43470(e.label()),
                () -> choose(idx)
            ));
            btnY += BTN_H + BTN_GAP;
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.method_52752(graphics);

        int panelX = (this.field_22789  - PANEL_W) / 2;
        int panelY = (this.field_22790 - PANEL_H) / 2;

        // Panel — drawn before child widgets so buttons overlay on top.
        graphics.method_52706(class_10799.field_56883, PANEL_SPRITE, panelX, panelY, PANEL_W, PANEL_H);

        // Title (centered)
        graphics.method_27534(
            this.field_22793, this.field_22785,
            this.field_22789 / 2, panelY + PADDING, TITLE_COLOR);

        // Rep tier (right side of title row)
        String repText = repTier + " \u00b7 " + npcRep + "rep";
        // Right-aligned by subtracting the measured text width, so the text ends PADDING inside
        // the panel's right edge; for example, npcRep 25 gives repTier followed by " · 25rep".
        graphics.method_25303(
            this.field_22793, repText,
            panelX + PANEL_W - PADDING - this.field_22793.method_1727(repText),
            panelY + PADDING, REP_COLOR);

        // Separator under title
        int sepY = panelY + PADDING + this.field_22793.field_2000 + 4;
        graphics.method_51738(panelX + PADDING, panelX + PANEL_W - PADDING - 1, sepY, SEPARATOR_COLOR);

        // Body text wrapped into the panel.
        int bodyY = sepY + 6;
        int wrapW = PANEL_W - PADDING * 2;
        // Body text wraps at 316 pixels (panel width minus both paddings), and each line moves
        // down by the font height plus 2.
        List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(bodyText), wrapW);
        for (class_5481 line : lines) {
            graphics.method_35720(this.field_22793, line, panelX + PADDING, bodyY, BODY_COLOR);
            bodyY += this.field_22793.field_2000 + 2;
        }

        // Option buttons via widget render (driven by `this.method_25396()`).
        for (class_364 child : this.method_25396()) {
            // The base render is never called, so this loop is the only thing that draws the
            // option buttons; it draws every drawable child, on top of the panel.
            if (child instanceof class_4068 d) {
                d.method_25394(graphics, mouseX, mouseY, delta);
            }
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Escape goes through abandon() so the server receives the -1 sentinel before the screen
        // is cleared.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            abandon();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25422() {
        // Returning false keeps the base key handler from closing on Escape, so only the branch
        // above handles it.
        return false;
    }

    @Override
    public void method_25419() {
        // Any close through this method also goes through abandon(), so the server hears -1 before
        // the screen goes away.
        abandon();
    }

    private void choose(int optionIdx) {
        // Sends only the chosen index; the screen is not closed or changed here.
        ClientPlayNetworking.send(new DialogueChoicePayload(npcId, nodeId, optionIdx));
    }

    private void abandon() {
        // End-conversation sentinel.
        ClientPlayNetworking.send(new DialogueChoicePayload(npcId, nodeId, -1));
        this.field_22787.method_1507(null);
    }
}
