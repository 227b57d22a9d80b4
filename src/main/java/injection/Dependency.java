package injection;

/**
 * What a component needs from its container: one component of a type, or the set of all that
 * contribute to a type.
 */
public final class Dependency {
    final Class<?> type;
    final boolean set;

    private Dependency(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /**
     * One component of this type, which the container must have.
     */
    public static Dependency required(Class<?> type) {
        return new Dependency(type, false);
    }

    /**
     * All set contributions of this type; there may be none.
     */
    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, true);
    }
}
