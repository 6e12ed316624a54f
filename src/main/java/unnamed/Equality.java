/*
 * Compares two values with equals, treating two nulls as equal.
 */
package unnamed;

import java.util.Objects;

public abstract class Equality {
    /** Null-safe equals. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
