package app.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The libraries registered while the app runs, in the order they were first registered.
 */
public final class InfoStore {
    private static final InfoStore INSTANCE = new InfoStore();

    private final Set<LibraryInfo> libraries = new LinkedHashSet<>();

    private InfoStore() {
    }

    public static InfoStore getInstance() {
        return INSTANCE;
    }

    public synchronized void registerLibrary(String name, String version) {
        libraries.add(LibraryInfo.create(name, version));
    }

    /**
     * A copy, so a later registration does not change a set already handed out.
     */
    public synchronized Set<LibraryInfo> getLibraries() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(libraries));
    }
}
