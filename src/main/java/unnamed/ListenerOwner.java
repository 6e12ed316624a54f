package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps listener entries until they are dropped. */
public final class ListenerOwner {
    public final List<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
}
