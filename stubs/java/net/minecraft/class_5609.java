// Stand-in for Minecraft's mesh definition (class_5609): holds the root part definition.
package net.minecraft;

import java.util.List;

public class class_5609 {

    private final class_5610 root = new class_5610(List.of(), class_5603.method_32090(0f, 0f, 0f));

    public class_5610 method_32111() {
        return root;
    }
}
