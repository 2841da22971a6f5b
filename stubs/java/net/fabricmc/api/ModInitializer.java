// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, run by standin.Host first.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
