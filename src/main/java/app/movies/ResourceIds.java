/*
 * Holds a fixed public array of two integer identifiers.
 */
package app.movies;

public final class ResourceIds {
       public static final int[] ids = {2130903522, 2130903523};
}
