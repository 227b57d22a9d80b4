/*
 * Returns the runtime's current version as text, or null when that class is missing at run time.
 */
package app.components;

public final class VersionReader {

    public static String getVersion() {
        try {
            return runtime.VersionHolder.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
