// Stand-in for Minecraft's data component type (class_9331): the typed key of one item-stack component, named by its id.
package net.minecraft;

public final class class_9331<T> {
    private final class_2960 id;

    /** Host: a component type with this id. */
    public class_9331(class_2960 id) {
        this.id = id;
    }

    /** Host: the component's id. */
    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
