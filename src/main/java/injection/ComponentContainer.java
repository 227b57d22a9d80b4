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

    public ComponentContainer(List<ComponentBuilder<?>> components) {
        for (ComponentBuilder<?> component : components) {
            if (component.intoSet) {
                List<ComponentBuilder<?>> set = sets.get(component.type);
                if (set == null) {
                    set = new ArrayList<>();
                    sets.put(component.type, set);
                }
                set.add(component);
            } else {
                single.put(component.type, component);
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
        List<ComponentBuilder<?>> set = sets.get(type);
        if (set != null) {
            for (ComponentBuilder<?> component : set) {
                all.add(type.cast(valueOf(component)));
            }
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
