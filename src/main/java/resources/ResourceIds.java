/*
 * Holds three integer resource ids, each assigned once in the static initializer.
 */
package resources;

/**
 * Resource ids.
 */
public final class ResourceIds {

    public static final int firstId;

    public static final int secondId;

    public static final int thirdId;

    static {
        firstId = 2131100397;
        secondId = 2131100398;
        thirdId = 2131100400;
    }

}
