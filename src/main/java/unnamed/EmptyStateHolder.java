/*
 * The constructor creates three empty collections without keeping them, and reset does nothing, so
 * an instance holds no state.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EmptyStateHolder {
    public EmptyStateHolder() {
        new HashMap<>();
        new LinkedHashSet<>();
        new LinkedHashMap<>();
    }

    public void reset() {}
}
