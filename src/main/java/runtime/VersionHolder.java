package runtime;

/**
 * The version of the runtime the app runs on.
 */
public final class VersionHolder {

    // java.vm.version: Android's runtime sets it to its own version (e.g. "2.1.0"), a JVM to its
    // build (e.g. "17.0.2+8").
    public static final VersionHolder CURRENT = new VersionHolder(System.getProperty("java.vm.version"));

    private final String version;

    private VersionHolder(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return version;
    }
}
