// Stand-in for Minecraft's value output (class_11372): the write view an entity saves into, backed by an NBT compound.
package net.minecraft;

public class class_11372 {
    private final class_2487 tag;

    /** Host: a view writing into tag. */
    public class_11372(class_2487 tag) {
        this.tag = tag;
    }

    /** Host: a view writing into a fresh compound. */
    public class_11372() {
        this(new class_2487());
    }

    public void method_71469(String key, String value) {
        tag.method_10582(key, value);
    }

    public void method_71465(String key, int value) {
        tag.putInt(key, value);
    }

    public void method_71463(String key, double value) {
        tag.putDouble(key, value);
    }

    /** Host: the compound written so far (live, not a copy). */
    public class_2487 tag() {
        return tag;
    }
}
