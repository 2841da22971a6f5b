// Stand-in for Minecraft's block getter (class_1922): read access to block states and block entities by position.
package net.minecraft;

import org.jspecify.annotations.Nullable;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    @Nullable class_2586 method_8321(class_2338 pos);
}
