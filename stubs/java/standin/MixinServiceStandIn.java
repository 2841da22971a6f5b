// Stand-in host: the loader's Mixin service. Classes come from the transforming loader, untransformed
// bytecode from the class path (or the JDK), and the side is always the client.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

public final class MixinServiceStandIn implements IMixinService, IClassProvider, IClassBytecodeProvider {

    private final ReEntranceLock lock = new ReEntranceLock(1);
    private final IContainerHandle primary = new ContainerHandleVirtual("standin");
    private static volatile IMixinTransformerFactory transformerFactory;

    static IMixinTransformerFactory transformerFactory() {
        return transformerFactory;
    }

    private static TransformingClassLoader loader() {
        TransformingClassLoader l = Host.loader();
        if (l == null) {
            throw new IllegalStateException("the host's class loader is not created yet");
        }
        return l;
    }

    // ── IMixinService ────────────────────────────────────────────────────────

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.PREINIT;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void beginPhase() {
    }

    @Override
    public void checkEnv(Object bootSource) {
    }

    @Override
    public ReEntranceLock getReEntranceLock() {
        return lock;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return primary;
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return List.of();
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader().getResourceAsStream(name);
    }

    /** "CLIENT": one run plays the client and the integrated server, so client mixins apply too. */
    @Override
    public String getSideName() {
        // The side is fixed here, while Fabric's service reports the environment type it was
        // launched with, so a dedicated server there gives "SERVER".
        return "CLIENT";
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_8;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_25;
    }

    @Override
    public ILogger getLogger(String name) {
        return new Slf4jLogger(name);
    }

    // ── IClassProvider ───────────────────────────────────────────────────────

    @Override
    public URL[] getClassPath() {
        return loader().getURLs();
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, loader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinServiceStandIn.class.getClassLoader());
    }

    // ── IClassBytecodeProvider ───────────────────────────────────────────────

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, ClassReader.EXPAND_FRAMES);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
    }

    /** The untransformed class: Mixin asks for targets and mixins as they are on disk. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String dotted = name.replace('/', '.');
        // runTransformers is ignored and readerFlags only reach the ClassReader, so the bytes are
        // always those on disk. Mixin's interface lets a service run its other transformers first
        // when runTransformers is true.
        byte[] bytes = loader().readOwnBytes(dotted);
        if (bytes == null) {
            // JDK and parent-side classes (superclasses such as java.lang.Object, Record, Enum).
            String resource = dotted.replace('.', '/') + ".class";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
                if (in == null) {
                    throw new ClassNotFoundException(dotted);
                }
                bytes = in.readAllBytes();
            }
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    /** Mixin's log lines go to slf4j, like the mods' own. */
    private static final class Slf4jLogger extends LoggerAdapterAbstract {
        private final Logger logger;

        Slf4jLogger(String name) {
            super(name);
            this.logger = LoggerFactory.getLogger(name);
        }

        @Override
        public String getType() {
            return "slf4j";
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching " + t, t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            switch (level) {
                case FATAL, ERROR -> logger.error(message, params);
                case WARN -> logger.warn(message, params);
                case INFO -> logger.info(message, params);
                case DEBUG -> logger.debug(message, params);
                default -> logger.trace(message, params);
            }
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            switch (level) {
                case FATAL, ERROR -> logger.error(message, t);
                case WARN -> logger.warn(message, t);
                case INFO -> logger.info(message, t);
                case DEBUG -> logger.debug(message, t);
                default -> logger.trace(message, t);
            }
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            logger.debug("Throwing", t);
            return t;
        }
    }
}
