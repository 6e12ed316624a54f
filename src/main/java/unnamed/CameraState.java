package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The camera tasks waiting to run, their scheduler and the state's generation (-1 once reset). */
public final class CameraState {
    public final Object lock = new Object();
    public final TaskScheduler scheduler = new TaskScheduler();
    public final List<Object> pending = new ArrayList<>();
    public int generation;

    /** Stops scheduling; tasks already pending stay. */
    public void close() {
        synchronized (lock) {
            scheduler.disable();
        }
    }
}
