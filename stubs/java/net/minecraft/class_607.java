// Stand-in for Minecraft's skull model (class_607): a head box from a baked part.
package net.minecraft;

public class class_607 extends class_5598 {

    public class_607(class_630 root) {
        super(root);
    }
}
