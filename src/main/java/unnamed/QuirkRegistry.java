package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The device's camera quirks. */
public final class QuirkRegistry {
    private static final QuirkRegistry INSTANCE = new QuirkRegistry();

    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    public static QuirkRegistry instance() {
        return INSTANCE;
    }

    /** The first quirk of the type, or null. */
    public <T> T find(Class<T> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
