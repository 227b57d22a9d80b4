/*
 * Builds container entries that add a LibraryInfo to a shared set, either with a fixed version or
 * with one computed from the app Context when the container creates it.
 */
package app.components;

import android.content.Context;

import injection.ComponentBuilder;
import injection.ComponentContainer;
import injection.Dependency;

public class LibraryComponents {

    public static ComponentBuilder<?> component(String name, String version) {
        return ComponentBuilder.intoSet(
                LibraryInfo.create(name, version),
                LibraryInfo.class);
    }

    public static ComponentBuilder<?> componentWithContext(String name, StringTransform<Context> f) {
        return ComponentBuilder.intoSetBuilder(LibraryInfo.class)
                .add(Dependency.required(Context.class))
                .factory(container -> buildLibrary(name, f, container))
                .build();
    }

    /**
     * Runs inside the factory, so the Context it fetches is the one declared as a required
     * dependency above.
     */
    private static LibraryInfo buildLibrary(String name, StringTransform f, ComponentContainer container) {
        Context context = container.get(Context.class);
        return LibraryInfo.create(name, f.transform(context));
    }

    public interface StringTransform<T> {
        String transform(T v);
    }
}
