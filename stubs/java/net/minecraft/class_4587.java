// Stand-in for Minecraft's pose stack (class_4587): a stack of pose entries, each a JOML position
// matrix with its normal matrix; push, pop, translate, scale and rotate.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4587 {

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** Push: a copy of the current entry goes on top. */
    public void method_22903() {
        stack.addLast(method_23760().copy());
    }

    /** Pop: drops the top entry; the bottom one always stays. */
    public void method_22909() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        stack.removeLast();
    }

    /** Translate by doubles. */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** Translate by floats. */
    public void method_46416(float x, float y, float z) {
        method_23760().pose.translate(x, y, z);
    }

    /** Scale; the normal matrix follows as the inverse transpose of the pose's 3x3 part. */
    public void method_22905(float x, float y, float z) {
        class_4665 e = method_23760();
        e.pose.scale(x, y, z);
        e.updateNormal();
    }

    /** Multiply the pose by a rotation. */
    public void method_22907(Quaternionf rotation) {
        class_4665 e = method_23760();
        e.pose.rotate(rotation);
        e.normal.rotate(rotation);
    }

    /** The current (top) entry, live: later calls change it. */
    public class_4665 method_23760() {
        return stack.peekLast();
    }

    /** Number of entries; 1 when every push has been popped. */
    public int depth() {
        return stack.size();
    }

    /** One pose entry: the position matrix and the normal matrix. */
    public static final class class_4665 {
        final Matrix4f pose;
        final Matrix3f normal;

        class_4665(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        class_4665 copy() {
            return new class_4665(new Matrix4f(pose), new Matrix3f(normal));
        }

        void updateNormal() {
            Matrix3f m = new Matrix3f();
            pose.get3x3(m);
            if (m.determinant() != 0f) {
                normal.set(m.invert().transpose());
            }
        }

        public Matrix4f pose() {
            return pose;
        }

        public Matrix3f normal() {
            return normal;
        }

        /** A point through the position matrix. */
        public Vector3f transform(float x, float y, float z) {
            return pose.transformPosition(new Vector3f(x, y, z));
        }

        /** A direction through the normal matrix, normalized. */
        public Vector3f transformNormal(float x, float y, float z) {
            Vector3f v = normal.transform(new Vector3f(x, y, z));
            return v.lengthSquared() > 0 ? v.normalize() : v;
        }
    }
}
