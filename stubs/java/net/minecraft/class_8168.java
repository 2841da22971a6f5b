// Stand-in for Minecraft's decorated pot block (class_8168): a block kind the callers test for with instanceof.
package net.minecraft;

public class class_8168 extends class_2248 {

    public class_8168(final class_4970.class_2251 properties) {
        super(properties);
    }
}
