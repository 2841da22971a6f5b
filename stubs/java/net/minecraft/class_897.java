// Stand-in for Minecraft's entity renderer (class_897): creates a render state, extracts the entity
// into it and submits it to the collector.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {

    /** Shadow radius. */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }

    /** A fresh, empty render state. */
    public abstract S method_55269();

    /** Copies what rendering needs from the entity into the state. */
    public void method_62354(T entity, S state, float partialTick) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.shadowRadius = method_65247(state);
    }

    protected float method_65247(S state) {
        return field_4673;
    }

    /** Submits the state; the base draws nothing of its own (no shadow or name tag pixels). */
    public void method_3936(S state, class_4587 pose, class_11659 collector, class_12075 camera) {
    }

    /**
     * What the game's entity dispatcher does for one entity: a fresh state, extraction, then the
     * submit at the entity's position.
     */
    public S render(T entity, float partialTick, class_4587 pose, class_11659 collector, class_12075 camera) {
        S state = method_55269();
        method_62354(entity, state, partialTick);
        pose.method_22903();
        pose.method_22904(state.x, state.y, state.z);
        method_3936(state, pose, collector, camera);
        pose.method_22909();
        return state;
    }
}
