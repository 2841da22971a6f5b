// Stand-in for Minecraft's living entity renderer (class_922): extracts pitch, walk animation and
// name tag visibility, then submits its model with the texture it picks.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
        extends class_897<T, S> {

    /** Name tags show within 64 blocks. */
    private static final double NAME_DISTANCE_SQ = 64.0 * 64.0;

    /** The model submitted; subclasses may swap it per frame. */
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** Texture for the state. */
    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62354(T entity, S state, float partialTick) {
        method_62355(entity, state, partialTick);
    }

    /** Living extraction: the entity part first, then pitch and name tag. */
    public void method_62355(T entity, S state, float partialTick) {
        super.method_62354(entity, state, partialTick);
        state.field_53448 = entity.method_36455();
        state.nameTagVisible = method_4055(entity, distanceToViewerSq(entity));
    }

    /** Whether the name tag shows: a visible custom name within range. */
    protected boolean method_4055(T entity, double distSq) {
        return entity.method_5807() && distSq < NAME_DISTANCE_SQ;
    }

    @Override
    public void method_3936(S state, class_4587 pose, class_11659 collector, class_12075 camera) {
        method_4054(state, pose, collector, camera);
    }

    /** Poses field_4737 from the state and submits it with method_3885's texture. */
    public void method_4054(S state, class_4587 pose, class_11659 collector, class_12075 camera) {
        super.method_3936(state, pose, collector, camera);
        M model = this.field_4737;
        if (model == null) {
            return;
        }
        pose.method_22903();
        model.method_2819(state);
        collector.submitModel(pose, model.root().layer(), method_3885(state), state.field_61820, false);
        pose.method_22909();
    }

    /** Squared distance to the client player, 0 when there is none. */
    private static double distanceToViewerSq(class_1297 entity) {
        class_310 client = class_310.method_1551();
        class_1297 viewer = client != null ? client.field_1724 : null;
        if (viewer == null) {
            return 0.0;
        }
        double dx = entity.method_23317() - viewer.method_23317();
        double dy = entity.method_23318() - viewer.method_23318();
        double dz = entity.method_23321() - viewer.method_23321();
        return dx * dx + dy * dy + dz * dz;
    }
}
