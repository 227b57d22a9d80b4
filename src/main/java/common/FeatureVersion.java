package common;

/**
 * A named feature and its version.
 */
public final class FeatureVersion {
    public final String name;
    public final long version;

    public FeatureVersion(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
