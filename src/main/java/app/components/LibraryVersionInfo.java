/*
 * Provides a version string naming libraries as name/version pairs. The container supplies the set
 * of registered LibraryInfo entries, which is formatted once at construction. Libraries held by
 * the shared InfoStore are formatted again on each getInfo call and appended, so ones added there
 * later still show.
 */
package app.components;

import java.util.Iterator;
import java.util.Set;

import injection.ComponentBuilder;
import injection.ComponentContainer;
import injection.Dependency;

public class LibraryVersionInfo implements InfoProvider {

    private final String info;
    private final InfoStore store;

    LibraryVersionInfo(Set<LibraryInfo> libraries, InfoStore store) {
        info = formatLibraries(libraries);
        this.store = store;
    }

    public static ComponentBuilder<InfoProvider> component() {
        return ComponentBuilder.builder(InfoProvider.class)
                .add(Dependency.setOf(LibraryInfo.class))
                .factory(c -> create(c))
                .build();
    }

    private static InfoProvider create(ComponentContainer container) {
        return new LibraryVersionInfo(
                container.getAll(LibraryInfo.class),
                InfoStore.getInstance());
    }

    // Joins the libraries as "name/version" pairs separated by spaces
    private static String formatLibraries(Set<LibraryInfo> libraries) {
        // For libraries a at 1 and b at 2 this yields "a/1 b/2", in the set's iteration order; an
        // empty set yields an empty string.
        StringBuilder versions = new StringBuilder();
        Iterator<LibraryInfo> itr = libraries.iterator();
        while (itr.hasNext()) {
            LibraryInfo library = itr.next();
            versions.append(library.getLibraryName());
            versions.append('/');
            versions.append(library.getVersion());
            if (itr.hasNext()) {
                versions.append(' ');
            }
        }
        return versions.toString();
    }

    @Override
    public String getInfo() {
        // With an empty registered set and a store holding c at 3, the result is " c/3", with a
        // leading space.
        if (store.getLibraries().isEmpty()) {
            return info;
        }

        return info + " " + formatLibraries(store.getLibraries());
    }
}
