// Stand-in for Minecraft's chat (class_338): keeps the received chat messages and draws the recent ones, newest at
// the bottom, above the hotbar; lines fade out of view after a while unless the chat is focused.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    /** Width of the chat area in GUI pixels. */
    public static final int WIDTH = 320;
    /** Lines shown while the chat is closed, and while it is open. */
    public static final int CLOSED_LINES = 10;
    public static final int OPEN_LINES = 20;
    /** A line stays on the closed chat this many GUI ticks. */
    public static final int LINE_TICKS = 200;

    private record Message(String text, int addedTick) {}

    /** Newest first. */
    private final List<Message> messages = new ArrayList<>();

    public void addMessage(class_2561 message) {
        // Stamped with the client's GUI tick, so a line's age counts from when it arrived.
        messages.add(0, new Message(message.getString(), class_310.method_1551().guiTicks()));
    }

    /** Every received message as plain text, oldest first. */
    public List<String> messages() {
        List<String> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) out.add(messages.get(i).text());
        return out;
    }

    public void clear() {
        messages.clear();
    }

    /**
     * Draws the chat. The bottom line sits 40 pixels above the bottom of the screen and each older line one
     * line height higher; every line gets a dark backing. heightFocused shows the taller open chat, focused keeps
     * old lines visible.
     */
    public void method_75804(class_332 graphics, class_327 font, int guiTicks, int mouseX, int mouseY,
                             boolean heightFocused, boolean focused) {
        int screenHeight = class_310.method_1551().method_22683().method_4502();
        int maxLines = heightFocused || focused ? OPEN_LINES : CLOSED_LINES;
        int lineHeight = font.field_2000;
        int bottom = screenHeight - 40;
        int drawn = 0;
        for (Message m : messages) {
            if (!focused && guiTicks - m.addedTick() >= LINE_TICKS) break;
            List<String> wrapped = font.wrap(m.text(), WIDTH - 8);
            // Lines of one message stack downward, so the last wrapped line is drawn lowest.
            for (int i = wrapped.size() - 1; i >= 0 && drawn < maxLines; i--) {
                int top = bottom - (drawn + 1) * lineHeight;
                graphics.method_25294(0, top, WIDTH, top + lineHeight, 0x80000000);
                graphics.method_25303(font, wrapped.get(i), 4, top + 1, 0xFFFFFFFF);
                drawn++;
            }
            if (drawn >= maxLines) break;
        }
    }
}
