// Stand-in for Minecraft's local player (class_746): the client's own player; messages shown to it also go to the
// chat, or to the action bar when shown as an overlay.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746(class_1937 level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        super.method_7353(message, overlay);
        class_310 mc = class_310.method_1551();
        if (overlay) {
            mc.overlayMessage = message;
        } else {
            mc.chat().addMessage(message);
        }
    }
}
