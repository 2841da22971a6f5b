// Stand-in host: the loader's boot. Finds every fabric.mod.json on the class path, starts Mixin with
// their mixin configs, and runs every main entrypoint, then every client entrypoint, through the
// transforming class loader (one run plays client and integrated server, as single-player does).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class Host {

    private static final Logger LOGGER = LoggerFactory.getLogger("standin/Host");

    /** One fabric.mod.json as read from the class path. */
    public record Mod(String id, String version, URL descriptor, List<String> mainEntrypoints,
                      List<String> clientEntrypoints, List<String> mixinConfigs) {
    }

    private static volatile TransformingClassLoader loader;
    private static volatile List<Mod> mods = List.of();
    private static volatile boolean booted;
    private static RuntimeException bootFailure;

    private Host() {
    }

    /** The transforming loader, or null before boot. */
    public static TransformingClassLoader loader() {
        return loader;
    }

    public static List<Mod> mods() {
        return mods;
    }

    public static boolean isBooted() {
        return booted;
    }

    /** Loads (and initialises) a class through the transforming loader, booting first if needed. */
    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, boot());
    }

    /** Boots once; later calls return the same loader (or rethrow the first failure). */
    public static synchronized ClassLoader boot() {
        if (bootFailure != null) {
            throw bootFailure;
        }
        if (booted) {
            return loader;
        }
        try {
            doBoot();
            booted = true;
            return loader;
        } catch (RuntimeException e) {
            bootFailure = e;
            throw e;
        } catch (Exception | LinkageError e) {
            bootFailure = new IllegalStateException("host boot failed: " + e, e);
            throw bootFailure;
        }
    }

    private static void doBoot() throws Exception {
        if (System.getProperty("mixin.service") == null) {
            // Without it Mixin may pick the jar's own LaunchWrapper service and fail.
            System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        }
        loader = new TransformingClassLoader(classPathUrls(), Host.class.getClassLoader());
        mods = Collections.unmodifiableList(findMods(loader));
        LOGGER.info("Loading {} mod(s): {}", mods.size(), mods.stream().map(Mod::id).toList());

        MixinBootstrap.init();
        for (Mod mod : mods) {
            for (String config : mod.mixinConfigs()) {
                Mixins.addConfiguration(config);
            }
        }
        // Configs are only selected and applied once the environment reaches the DEFAULT phase.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformerFactory factory = MixinServiceStandIn.transformerFactory();
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no transformer factory to the service"
                    + " (is -Dmixin.service=" + MixinServiceStandIn.class.getName() + " set?)");
        }
        IMixinTransformer transformer = factory.createTransformer();
        loader.setTransformer(transformer);

        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            for (Mod mod : mods) {
                for (String ep : mod.mainEntrypoints()) {
                    runEntrypoint(mod, ep, "onInitialize");
                }
            }
            for (Mod mod : mods) {
                for (String ep : mod.clientEntrypoints()) {
                    runEntrypoint(mod, ep, "onInitializeClient");
                }
            }
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    private static void runEntrypoint(Mod mod, String className, String method) throws Exception {
        LOGGER.debug("Running {} entrypoint {} of {}", method, className, mod.id());
        Class<?> c = Class.forName(className, true, loader);
        // Only a no-arg constructor makes the instance, and any "adapter" named in the descriptor
        // is ignored. Fabric Loader's default adapter also accepts "pkg.Class::member" references
        // to static fields or methods, and a name of that kind fails here in Class.forName.
        Object instance = c.getDeclaredConstructor().newInstance();
        try {
            c.getMethod(method).invoke(instance);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw new IllegalStateException("entrypoint " + className + "." + method + " of mod '"
                    + mod.id() + "' failed: " + cause, cause);
        }
    }

    private static URL[] classPathUrls() throws MalformedURLException {
        Set<URL> urls = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isBlank()) {
                urls.add(Path.of(entry).toAbsolutePath().toUri().toURL());
            }
        }
        return urls.toArray(new URL[0]);
    }

    private static List<Mod> findMods(TransformingClassLoader cl) throws IOException {
        List<Mod> found = new ArrayList<>();
        // Only fabric.mod.json resources on the class path are found. Unlike Fabric Loader, no
        // mods folder is scanned and nested jars listed under "jars" are not opened.
        Enumeration<URL> descriptors = cl.findResources("fabric.mod.json");
        while (descriptors.hasMoreElements()) {
            URL url = descriptors.nextElement();
            try (InputStream in = url.openStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                found.add(readMod(url, json));
            } catch (RuntimeException e) {
                throw new IllegalStateException("unreadable mod descriptor " + url + ": " + e, e);
            }
        }
        return found;
    }

    private static Mod readMod(URL url, JsonObject json) {
        // A missing id or version becomes "?" here, whereas Fabric Loader rejects a
        // fabric.mod.json that lacks them. Dependency fields such as "depends" are not read, so no
        // dependency is checked.
        String id = json.has("id") ? json.get("id").getAsString() : "?";
        String version = json.has("version") ? json.get("version").getAsString() : "?";
        List<String> main = new ArrayList<>();
        List<String> client = new ArrayList<>();
        if (json.has("entrypoints")) {
            JsonObject eps = json.getAsJsonObject("entrypoints");
            readEntrypoints(eps.get("main"), main);
            readEntrypoints(eps.get("client"), client);
        }
        List<String> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement e : json.getAsJsonArray("mixins")) {
                if (e.isJsonPrimitive()) {
                    mixins.add(e.getAsString());
                } else {
                    JsonObject o = e.getAsJsonObject();
                    String env = o.has("environment") ? o.get("environment").getAsString() : "*";
                    // This host plays the client: configs limited to a dedicated server are skipped.
                    if (!env.equals("server")) {
                        mixins.add(o.get("config").getAsString());
                    }
                }
            }
        }
        return new Mod(id, version, url, List.copyOf(main), List.copyOf(client), List.copyOf(mixins));
    }

    private static void readEntrypoints(JsonElement element, List<String> out) {
        if (element == null) {
            return;
        }
        JsonArray array = element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        if (!element.isJsonArray()) {
            array.add(element);
        }
        for (JsonElement e : array) {
            // Either "pkg.Class" or {"adapter": ..., "value": "pkg.Class"}.
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.getAsJsonObject().get("value").getAsString());
        }
    }
}
