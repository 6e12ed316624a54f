package unnamed;

import java.io.File;
import java.util.Map;

/** The roots that a file provider shares, by name, and the provider's authority. */
public final class RootPathStrategy {
    public final String authority;
    public final Map<String, File> roots;

    public RootPathStrategy(String authority, Map<String, File> roots) {
        this.authority = authority;
        this.roots = roots;
    }
}
