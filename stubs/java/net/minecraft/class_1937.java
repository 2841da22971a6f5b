// Stand-in for Minecraft's level (class_1937): block states and block entities by position, a list of entities and a game-time counter.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1937 implements class_1936 {
    private static final Logger LOGGER = LoggerFactory.getLogger("standin/level");

    /** The dimension registry key and the overworld's key in it. */
    public static final class_5321<class_2378<class_1937>> DIMENSION_REGISTRY = class_7924.key("dimension");
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(DIMENSION_REGISTRY, class_2960.method_60655("minecraft", "overworld"));

    /** Flag bit for method_8652: the change comes from a piston move. */
    public static final int MOVED_BY_PISTON = 64;
    /** Build height: y from MIN_Y inclusive to MAX_Y exclusive. */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    /** Something that happened in the level that nothing here draws or plays (particles, drops). */
    public record Event(String kind, class_2338 pos, @Nullable class_2680 state, @Nullable Object data) { }

    private final class_5321<class_1937> dimension;
    private final boolean isClient;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();
    private long gameTime;

    public class_1937(final class_5321<class_1937> dimension, final boolean isClient) {
        this.dimension = dimension;
        this.isClient = isClient;
    }

    /** True on the client's level, false on the server's. */
    public boolean method_8608() {
        return isClient;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    /** Ticks run in this level so far. */
    public long method_75260() {
        return gameTime;
    }

    public class_5819 method_8409() {
        return random;
    }

    // ---- blocks ----

    public boolean method_31606(final class_2338 pos) {
        return pos.method_10264() < MIN_Y || pos.method_10264() >= MAX_Y;
    }

    @Override
    public class_2680 method_8320(final class_2338 pos) {
        final class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public @Nullable class_2586 method_8321(final class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets the state at {@code pos}; false when outside the build height or unchanged. When the block
     * changes, the old block entity goes, the new block's entity is made (kept only if its type accepts
     * the state), and on a server level the old block's method_66388 runs with the new state in place.
     */
    public boolean method_8652(final class_2338 pos, final class_2680 state, final int flags) {
        if (method_31606(pos)) {
            return false;
        }
        final class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26204() == class_2246.field_10124) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        final boolean sameBlock = old.method_26204() == state.method_26204();
        if (!sameBlock) {
            final class_2586 gone = blockEntities.remove(pos);
            if (gone != null) {
                gone.setLevel(null);
            }
        }
        final class_2586 present = blockEntities.get(pos);
        if (present != null) {
            present.setBlockState(state);
        } else if (state.method_26204() instanceof class_2237 entityBlock) {
            final class_2586 made = entityBlock.method_10123(pos, state);
            if (made != null) {
                if (made.getType().method_20526(state)) {
                    made.setLevel(this);
                    blockEntities.put(pos.method_10069(0, 0, 0), made);
                } else {
                    LOGGER.warn("Block entity {} refused for state {} at {}", made.getClass().getName(), state, pos);
                }
            }
        }
        if (!sameBlock && this instanceof class_3218 server) {
            old.method_26204().method_66388(old, server, pos, (flags & MOVED_BY_PISTON) != 0);
        }
        return true;
    }

    /** Replaces the block with air; true when something changed. */
    public boolean method_8650(final class_2338 pos, final boolean movedByPiston) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (movedByPiston ? MOVED_BY_PISTON : 0));
    }

    /**
     * Breaks the block: records its break, drops its resources when {@code drop} is set, then
     * replaces it with air. False when there was only air.
     */
    public boolean method_22352(final class_2338 pos, final boolean drop) {
        final class_2680 state = method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) {
            return false;
        }
        recordEvent(new Event("block_destroyed", pos, state, null));
        if (drop) {
            class_2248.method_9610(state, this, pos, method_8321(pos));
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Host: a player breaks the block at {@code pos}: the block's break particles, then removal. */
    public boolean destroyBlockByPlayer(final class_1657 player, final class_2338 pos) {
        final class_2680 state = method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) {
            return false;
        }
        state.method_26204().method_33614(this, player, pos, state);
        return method_8650(pos, false);
    }

    /** Host: every non-air position and its state. */
    public Map<class_2338, class_2680> blocks() {
        return Collections.unmodifiableMap(blocks);
    }

    // ---- entities ----

    /** Adds an entity to the level; false when it is already there or removed. */
    public boolean method_8649(final class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /** Entities of {@code type} whose box meets {@code box} and that pass {@code filter}. */
    public <T extends class_1297> List<T> method_8390(final Class<T> type, final class_238 box,
                                                     final Predicate<? super T> filter) {
        final List<T> out = new ArrayList<>();
        for (final class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box)) {
                final T t = type.cast(e);
                if (filter.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** Host: the entities in the level, removed ones dropped at each tick. */
    public List<class_1297> entities() {
        return Collections.unmodifiableList(entities);
    }

    // ---- time ----

    /** Host: one game tick: the counter advances, then each entity not removed ticks; removed ones leave. */
    public void tick() {
        gameTime++;
        for (final class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) {
                e.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    // ---- events ----

    /** Host: records a particle, drop or break event. */
    public void recordEvent(final Event event) {
        events.add(event);
    }

    /** Host: events recorded so far, oldest first. */
    public List<Event> events() {
        return Collections.unmodifiableList(events);
    }
}
