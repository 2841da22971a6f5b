// Stand-in for Minecraft's custom packet payload (class_8710): a payload names its type; class_9154 is that type, an id.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The payload type: the id the payload is registered and sent under. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
        public class_9154 {
            if (comp_2242 == null) throw new NullPointerException("payload id");
        }

        @Override
        public String toString() {
            return comp_2242.toString();
        }
    }
}
