package app.components;

import java.util.Objects;

/**
 * A library's name and version; equal when both are.
 */
public final class LibraryInfo {
    private final String libraryName;
    private final String version;

    private LibraryInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryInfo create(String libraryName, String version) {
        return new LibraryInfo(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LibraryInfo)) {
            return false;
        }
        LibraryInfo other = (LibraryInfo) o;
        return Objects.equals(libraryName, other.libraryName) && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(libraryName, version);
    }
}
