// Stand-in host: the launcher. Boots the host (mods, mixins, entrypoints) and prints what the mods
// registered. Run with -Dmixin.service=standin.MixinServiceStandIn.
package standin;

import java.io.PrintStream;

public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader;
        try {
            loader = Host.boot();
        } catch (RuntimeException e) {
            System.err.println("Host boot failed:");
            e.printStackTrace();
            System.exit(1);
            return;
        }
        Thread.currentThread().setContextClassLoader(loader);
        // The report reads the registries, so it must see the classes the mods saw: load it through the host.
        Class<?> report = Class.forName("standin.RegistrationReport", true, loader);
        report.getMethod("print", PrintStream.class).invoke(null, System.out);
    }
}
