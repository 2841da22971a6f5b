// Stand-in for Minecraft's block behaviour (class_4970): the overridable per-state hooks of a block, and its settings (class_2251).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    /** The settings this block was built with; class_2251.method_9630 copies them. */
    protected final class_2251 properties;

    protected class_4970(final class_2251 properties) {
        this.properties = properties;
    }

    public class_2251 properties() {
        return properties;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** How the state is drawn; a plain model unless overridden. */
    protected class_2464 method_9604(final class_2680 state) {
        return class_2464.field_11458;
    }

    /** The outline (hit) shape; a full block unless overridden. */
    protected class_265 method_9530(final class_2680 state, final class_1922 level, final class_2338 pos,
                                    final class_3726 ctx) {
        return class_259.method_1077();
    }

    /** The collision shape; the outline shape unless overridden. */
    protected class_265 method_9549(final class_2680 state, final class_1922 level, final class_2338 pos,
                                    final class_3726 ctx) {
        return method_9530(state, level, pos, ctx);
    }

    /** The stack picked from this block: the item registered under the block's id, else empty. */
    protected class_1799 method_9574(final class_4538 level, final class_2338 pos, final class_2680 state,
                                     final boolean includeData) {
        final class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        final class_1792 item = id == null ? null : class_7923.field_41178.method_63535(id);
        return item == null ? class_1799.field_8037 : new class_1799(item);
    }

    /**
     * Called by the server level after the state at {@code pos} was replaced by a state of another
     * block; the level already holds the new state.
     */
    protected void method_66388(final class_2680 state, final class_3218 level, final class_2338 pos,
                                final boolean movedByPiston) {
    }

    /** Whether placing a block may replace this state (air and water may). */
    protected boolean canBeReplaced(final class_2680 state, final class_1750 ctx) {
        return properties.replaceable;
    }

    /** Block settings, chained while a block is built. */
    public static class class_2251 {
        class_5321<class_2248> id;
        float destroyTime;
        float explosionResistance;
        class_2498 soundType;
        class_3619 pushReaction;
        boolean noOcclusion;
        // Set by the two settings below; nothing in this host reads them.
        boolean setting42327;
        boolean setting9624;
        boolean replaceable;

        protected class_2251() {
        }

        /** Fresh settings. */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** A copy of another block's settings, id included (callers set their own id afterwards). */
        public static class_2251 method_9630(final class_4970 block) {
            final class_2251 from = block.properties;
            final class_2251 s = new class_2251();
            s.id = from.id;
            s.destroyTime = from.destroyTime;
            s.explosionResistance = from.explosionResistance;
            s.soundType = from.soundType;
            s.pushReaction = from.pushReaction;
            s.noOcclusion = from.noOcclusion;
            s.setting42327 = from.setting42327;
            s.setting9624 = from.setting9624;
            s.replaceable = from.replaceable;
            return s;
        }

        /** The registry key the block is registered under. */
        public class_2251 method_63500(final class_5321<class_2248> key) {
            this.id = key;
            return this;
        }

        /** Destroy time and explosion resistance both set to {@code strength}. */
        public class_2251 method_9632(final float strength) {
            this.destroyTime = strength;
            this.explosionResistance = strength;
            return this;
        }

        public class_2251 method_9626(final class_2498 sound) {
            this.soundType = sound;
            return this;
        }

        public class_2251 method_22488() {
            this.noOcclusion = true;
            return this;
        }

        public class_2251 method_42327() {
            this.setting42327 = true;
            return this;
        }

        public class_2251 method_9624() {
            this.setting9624 = true;
            return this;
        }

        public class_2251 method_50012(final class_3619 reaction) {
            this.pushReaction = reaction;
            return this;
        }

        /** Host setting: placing a block may replace this one (used for air and water). */
        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public class_5321<class_2248> id() {
            return id;
        }

        public float destroyTime() {
            return destroyTime;
        }

        public float explosionResistance() {
            return explosionResistance;
        }

        public class_2498 soundType() {
            return soundType;
        }

        public class_3619 pushReaction() {
            return pushReaction;
        }

        public boolean noOcclusion() {
            return noOcclusion;
        }
    }
}
