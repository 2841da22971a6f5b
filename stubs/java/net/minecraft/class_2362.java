// Stand-in for Minecraft's flower pot block (class_2362): a block kind the callers test for with instanceof.
package net.minecraft;

public class class_2362 extends class_2248 {

    public class_2362(final class_4970.class_2251 properties) {
        super(properties);
    }
}
