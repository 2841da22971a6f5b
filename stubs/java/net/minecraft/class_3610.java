// Stand-in for Minecraft's fluid state (class_3610): a fluid with one value for each of its properties (flowing water's level).
package net.minecraft;

import java.util.Map;

public class class_3610 extends class_2688<class_3611, class_3610> {

    public class_3610(class_3611 fluid, Map<class_2758, Integer> values) {
        super(fluid, values);
    }

    // Host helpers: what the fluid says about this state, for drivers and tests.

    public class_3611 fluid() {
        return owner();
    }

    /** The fluid's level for this state (8 for a source). */
    public int level() {
        return owner().method_15779(this);
    }

    /** Whether this state is a source. */
    public boolean isStill() {
        return owner().method_15793(this);
    }

    /** The block state this fluid state shows as. */
    public class_2680 blockState() {
        return owner().method_15790(this);
    }
}
