/*
 * Fixes a deadline at construction on the elapsed-realtime clock; remainingMillis turns negative
 * once that deadline has passed.
 */
package unnamed;

import android.os.SystemClock;

/** Measures a duration from its creation. */
public final class DurationTimeSource {
    private final long deadline;

    public DurationTimeSource(long durationMillis) {
        this.deadline = SystemClock.elapsedRealtime() + durationMillis;
    }

    public long remainingMillis() {
        return deadline - SystemClock.elapsedRealtime();
    }
}
