package injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component: how to make a value of a type, and what it needs from its container to do so.
 * A set contribution is one of many values of its type, all read together with getAll.
 */
public final class ComponentBuilder<T> {
    final Class<T> type;
    final boolean intoSet;
    final List<Dependency> dependencies;
    final Factory<T> factory;

    private ComponentBuilder(Builder<T> builder) {
        this.type = builder.type;
        this.intoSet = builder.intoSet;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(builder.dependencies));
        this.factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    /**
     * A set contribution of a fixed value.
     */
    public static <T> ComponentBuilder<T> intoSet(T value, Class<T> type) {
        return intoSetBuilder(type).factory(container -> value).build();
    }

    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean intoSet;
        private final List<Dependency> dependencies = new ArrayList<>();
        private Factory<T> factory;

        private Builder(Class<T> type, boolean intoSet) {
            this.type = type;
            this.intoSet = intoSet;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public ComponentBuilder<T> build() {
            return new ComponentBuilder<>(this);
        }
    }
}
