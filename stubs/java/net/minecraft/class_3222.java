// Stand-in for Minecraft's server player (class_3222): game mode, permission level, system messages.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    /** Level at and above which a player counts as an administrator. */
    private static final int ADMIN_LEVEL = 2;

    private class_1934 gameMode = class_1934.field_9215;
    private int permissionLevel;

    public class_3222(class_3218 level, UUID uuid) {
        super(level, uuid);
    }

    /** Sends a chat message to this player. */
    public void method_64398(class_2561 message) {
        recordMessage(message, false);
    }

    /** Whether the player is an administrator. */
    public boolean method_68878() {
        return permissionLevel >= ADMIN_LEVEL;
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public class_1934 gameMode() {
        return gameMode;
    }

    /** Survival and creative players may build; adventure and spectator players may not. */
    public void setGameMode(class_1934 mode) {
        this.gameMode = mode;
        method_31549().field_7476 = mode == class_1934.field_9215 || mode == class_1934.field_9220;
    }
}
