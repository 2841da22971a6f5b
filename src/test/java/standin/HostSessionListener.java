// Stand-in host: the loader's part in tests. Boots the host once per JUnit launcher session and makes
// the transforming loader the thread's context class loader, so JUnit loads the test classes (and
// everything they touch) with the mixins applied.
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class HostSessionListener implements LauncherSessionListener {

    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        ClassLoader loader = Host.boot();
        Thread thread = Thread.currentThread();
        previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        if (previous != null) {
            Thread.currentThread().setContextClassLoader(previous);
            previous = null;
        }
    }
}
