package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The tasks that are running, guarded by lock. */
public final class TaskTracker {
    public final Object lock = new Object();
    public final Set<Task> running = new HashSet<>();
}
