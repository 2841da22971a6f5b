// Stand-in host: the loader's child-first class loader. Every class found on the class path is read
// here (not by the parent) and its bytes pass through Mixin's transformer before being defined.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Set;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class TransformingClassLoader extends URLClassLoader {

    // Deliberately not parallel capable: loading is serialised on the loader, so Mixin's transformer
    // is never entered by two threads at once.

    /** Left to the parent: the JDK, Mixin, ASM, test runners, and the host classes that boot everything. */
    private static final List<String> PARENT_PREFIXES = List.of(
            "java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.surefire.");

    /** Host classes that must exist once, on the parent's side (they hold the loader and the transformer). */
    private static final Set<String> PARENT_CLASSES = Set.of(
            "standin.TransformingClassLoader",
            "standin.Host",
            "standin.Host$Mod",
            "standin.Launcher",
            "standin.MixinServiceStandIn",
            "standin.MixinServiceStandIn$Slf4jLogger",
            "standin.GlobalPropertyServiceStandIn",
            "standin.GlobalPropertyServiceStandIn$Key",
            "standin.HostSessionListener");

    private volatile IMixinTransformer transformer;

    public TransformingClassLoader(URL[] classPath, ClassLoader parent) {
        super("standin-transforming", classPath, parent);
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    static boolean isParentClass(String name) {
        if (PARENT_CLASSES.contains(name)) {
            return true;
        }
        for (String prefix : PARENT_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isParentClass(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] raw = readOwnBytes(name);
                if (raw == null) {
                    // Not on our class path (e.g. a class only the parent's module layer has).
                    return super.loadClass(name, resolve);
                }
                byte[] bytes = transform(name, raw);
                definePackageFor(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private byte[] transform(String name, byte[] raw) {
        IMixinTransformer t = transformer;
        if (t == null) {
            return raw;
        }
        byte[] out = t.transformClassBytes(name, name, raw);
        return out != null ? out : raw;
    }

    private void definePackageFor(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return;
        }
        String pkg = name.substring(0, dot);
        if (getDefinedPackage(pkg) == null) {
            try {
                definePackage(pkg, null, null, null, null, null, null, null);
            } catch (IllegalArgumentException alreadyDefined) {
                // Another thread won the race.
            }
        }
    }

    /** The untransformed bytes of a class on this loader's own class path, or null. */
    byte[] readOwnBytes(String name) {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
