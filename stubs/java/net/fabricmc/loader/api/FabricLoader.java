// Stand-in for Fabric Loader's FabricLoader: the config folder. It is the system property
// standin.configDir when set, else whatever setConfigDir chose, else a fresh temporary folder, so a
// run or a test never writes into the project.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return Instance.INSTANCE;
    }

    Path getConfigDir();

    /** Host: points getConfigDir at another folder (a test's temporary folder); null restores the default. */
    static void setConfigDir(Path dir) {
        Instance.INSTANCE.override = dir;
    }

    /** The single loader instance. */
    final class Instance implements FabricLoader {
        private static final Instance INSTANCE = new Instance();
        private volatile Path override;
        private Path temporary;

        private Instance() {
        }

        @Override
        public Path getConfigDir() {
            Path dir = override;
            if (dir == null) {
                String property = System.getProperty("standin.configDir");
                dir = property != null && !property.isBlank() ? Path.of(property) : temporary();
            }
            try {
                return Files.createDirectories(dir);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot create config folder " + dir, e);
            }
        }

        private synchronized Path temporary() {
            if (temporary == null) {
                try {
                    temporary = Files.createTempDirectory("standin-config");
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return temporary;
        }
    }
}
