// Stand-in for Minecraft's item entity renderer (class_916): only its static cluster submit, which
// records one item per call at the current pose.
package net.minecraft;

public final class class_916 {

    private class_916() {}

    public static void method_56858(class_4587 pose, class_11659 collector, int light, class_10428 cluster,
                                    class_5819 random) {
        collector.submitItem(pose, cluster, light);
    }
}
