package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The results waiting for something, guarded by lock. */
public final class WaiterRegistry {
    public final Object lock = new Object();
    public final List<CompletableResult> waiters = new ArrayList<>();
}
