// Stand-in for Minecraft's submit node collector (class_11659): the queue entity, block entity and
// item renderers submit into. Nothing is drawn: each submit is recorded in standin.DrawLog with its
// position taken through the current pose.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import standin.DrawLog;

public class class_11659 {

    /**
     * An item: kind "item", id = the item model id (the item's id unless its stack overrides the
     * model), x/y/z = the pose origin, x2/y2/z2 = the pose scale, missing as itemMissing says for the
     * model id. Empty item states draw nothing.
     */
    public void submitItem(class_4587 pose, class_10428 item, int light) {
        if (item.modelId == null) {
            return;
        }
        record("item", item.modelId.toString(), null, pose, itemMissing(item.modelId));
    }

    /**
     * A model: kind "model", id = the model id, text = the texture id, x/y/z = the pose origin,
     * x2/y2/z2 = the pose scale. Missing is set when the texture's PNG is not among the resources
     * or when modelMissing says the model file is absent.
     */
    public void submitModel(class_4587 pose, String modelId, class_2960 texture, int light, boolean modelMissing) {
        boolean missing = modelMissing || (texture != null && !resourceExists(pngPath(texture)));
        record("model", modelId, texture != null ? texture.toString() : null, pose, missing);
    }

    /**
     * A model's animation file: kind "animation", id = the animation id, text = its controllers.
     * Missing is set when a controller names an animation that the file does not hold.
     */
    public void submitAnimation(class_4587 pose, class_2960 animation, String controllers, boolean missing) {
        record("animation", animation != null ? animation.toString() : null, controllers, pose, missing);
    }

    /**
     * One box of a model, given in the pose's space: kind "cube", id = the model id, x/y/z and
     * x2/y2/z2 = the lowest and highest corner of the box around its eight corners, taken through
     * the pose.
     */
    public void submitCube(class_4587 pose, String modelId, float x1, float y1, float z1, float x2, float y2, float z2) {
        Matrix4f m = pose.method_23760().pose();
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY), max = new Vector3f(Float.NEGATIVE_INFINITY);
        for (int i = 0; i < 8; i++) {
            Vector3f c = m.transformPosition(new Vector3f((i & 1) == 0 ? x1 : x2, (i & 2) == 0 ? y1 : y2, (i & 4) == 0 ? z1 : z2));
            min.min(c);
            max.max(c);
        }
        DrawLog.add(new DrawLog.Entry("cube", modelId, null, min.x, min.y, min.z, max.x, max.y, max.z, 0xFFFFFFFF, false));
    }

    private static void record(String kind, String id, String text, class_4587 pose, boolean missing) {
        Matrix4f m = pose.method_23760().pose();
        Vector3f at = m.transformPosition(new Vector3f());
        Vector3f scale = m.getScale(new Vector3f());
        DrawLog.add(new DrawLog.Entry(kind, id, text, at.x, at.y, at.z, scale.x, scale.y, scale.z,
                0xFFFFFFFF, missing));
    }

    /** assets/namespace/path for an id whose path already names the file. */
    public static String assetPath(class_2960 id) {
        return "assets/" + id.method_12836() + "/" + id.method_12832();
    }

    private static String pngPath(class_2960 texture) {
        String p = assetPath(texture);
        return p.endsWith(".png") ? p : p + ".png";
    }

    public static boolean resourceExists(String path) {
        return resource(path) != null;
    }

    /**
     * True when a brateto item definition, assets/brateto/items/<path>.json, is absent or unreadable; for a
     * definition of type minecraft:model naming a brateto model, also when that model file is absent or
     * one of its brateto textures has no PNG. Items of other namespaces are not checked.
     */
    public static boolean itemMissing(class_2960 id) {
        if (!id.method_12836().equals("brateto")) {
            return false;
        }
        try {
            JsonObject definition = readJson("assets/brateto/items/" + id.method_12832() + ".json");
            if (definition == null) {
                return true;
            }
            JsonObject model = definition.getAsJsonObject("model");
            if (!class_2960.method_60654(model.get("type").getAsString()).toString().equals("minecraft:model")) {
                return false;
            }
            class_2960 modelId = class_2960.method_60654(model.get("model").getAsString());
            if (!modelId.method_12836().equals("brateto")) {
                return false;
            }
            JsonObject modelFile = readJson("assets/brateto/models/" + modelId.method_12832() + ".json");
            if (modelFile == null) {
                return true;
            }
            JsonObject textures = modelFile.getAsJsonObject("textures");
            if (textures != null) {
                for (Map.Entry<String, JsonElement> t : textures.entrySet()) {
                    String ref = t.getValue().getAsString();
                    if (ref.startsWith("#")) {
                        continue; // a reference to another texture slot of the model
                    }
                    class_2960 texture = class_2960.method_60654(ref);
                    if (texture.method_12836().equals("brateto")
                            && !resourceExists("assets/brateto/textures/" + texture.method_12832() + ".png")) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException | IOException e) {
            return true; // a definition or model the game cannot read draws as the missing model
        }
    }

    /** The JSON object at a resource path, or null when the resource is absent. */
    public static JsonObject readJson(String path) throws IOException {
        URL url = resource(path);
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static URL resource(String path) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL url = cl != null ? cl.getResource(path) : null;
        return url != null ? url : DrawLog.class.getClassLoader().getResource(path);
    }
}
