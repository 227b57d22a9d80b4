package injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a list of components. Each factory runs once, when its value is first asked for, directly
 * or as another's dependency; later calls get the same value.
 */
public final class ComponentContainer {
    private final Map<Class<?>, ComponentBuilder<?>> single = new HashMap<>();
    private final Map<Class<?>, List<ComponentBuilder<?>>> sets = new HashMap<>();
    private final Map<ComponentBuilder<?>, Object> values = new HashMap<>();

    /**
     * Fails with an IllegalArgumentException when two components provide the same type or a
     * required dependency is provided by none.
     */
    public ComponentContainer(List<ComponentBuilder<?>> components) {
        for (ComponentBuilder<?> component : components) {
            if (component.intoSet) {
                sets.computeIfAbsent(component.type, t -> new ArrayList<>()).add(component);
            } else if (single.put(component.type, component) != null) {
                throw new IllegalArgumentException("More than one component provides " + component.type.getName() + ".");
            }
        }
        for (ComponentBuilder<?> component : components) {
            for (Dependency dependency : component.dependencies) {
                if (!dependency.set && !single.containsKey(dependency.type)) {
                    throw new IllegalArgumentException("The component for " + component.type.getName()
                            + " requires " + dependency.type.getName() + ", which no component provides.");
                }
            }
        }
    }

    public synchronized <T> T get(Class<T> type) {
        ComponentBuilder<?> component = single.get(type);
        if (component == null) {
            throw new IllegalArgumentException("No component provides " + type.getName() + ".");
        }
        return type.cast(valueOf(component));
    }

    /**
     * The values of all set contributions of the type, in the order of the list; empty if none.
     */
    public synchronized <T> Set<T> getAll(Class<T> type) {
        Set<T> all = new LinkedHashSet<>();
        for (ComponentBuilder<?> component : sets.getOrDefault(type, Collections.emptyList())) {
            all.add(type.cast(valueOf(component)));
        }
        return Collections.unmodifiableSet(all);
    }

    private Object valueOf(ComponentBuilder<?> component) {
        if (!values.containsKey(component)) {
            values.put(component, component.factory.create(this));
        }
        return values.get(component);
    }
}
