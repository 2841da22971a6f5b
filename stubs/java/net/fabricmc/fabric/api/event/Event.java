// Stand-in for Fabric API's Event: listeners in registration order, and an invoker built from them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {

    private final Function<List<T>, T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    /** invokerFactory turns a snapshot of the listeners into one callback that runs them all. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.invoker = invokerFactory.apply(List.of());
    }

    public synchronized void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        listeners.add(listener);
        invoker = invokerFactory.apply(List.copyOf(listeners));
    }

    /** Calls every listener registered so far, in order. */
    public T invoker() {
        return invoker;
    }

    /** Host: the listeners in registration order. */
    public synchronized List<T> listeners() {
        return List.copyOf(listeners);
    }

    /** Host: drops every listener (for instance when the screen these belong to is initialised again). */
    public synchronized void clear() {
        listeners.clear();
        invoker = invokerFactory.apply(List.of());
    }
}
