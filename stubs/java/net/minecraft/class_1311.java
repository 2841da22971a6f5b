// Stand-in for Minecraft's spawn group (class_1311): the category an entity type is spawned under.
package net.minecraft;

public enum class_1311 {
    field_6294("creature"),
    field_17715("misc");

    private final String name;

    class_1311(String name) {
        this.name = name;
    }

    public String groupName() {
        return name;
    }
}
