package unnamed;

/** Schedules camera tasks until it is disabled. */
public final class TaskScheduler {
    public volatile boolean enabled = true;

    public void disable() {
        enabled = false;
    }
}
