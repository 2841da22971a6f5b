// Stand-in for Minecraft's item cluster render state (class_10428): the resolved item of an entity
// that draws an item, and the seed that varies it per entity.
package net.minecraft;

public class class_10428 {

    /** Seed for per-entity variation. */
    public int field_55312;

    /** The item's registry id; null when the stack is empty. */
    public class_2960 itemId;
    /** The model drawn: the stack's item model component, or the item's id. */
    public class_2960 modelId;
    public int count;

    /** Fills this state from the stack through the resolver. */
    public void method_65581(class_1297 entity, class_1799 stack, class_10442 resolver) {
        resolver.fill(this, stack);
    }
}
