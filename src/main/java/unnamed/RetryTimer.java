package unnamed;

/** Retries while the time spent since it started is within the timeout, waiting delay between attempts. */
public final class RetryTimer implements RetryPolicy {
    private static final long DEFAULT_DELAY = 500;

    public final long delay;
    private final DurationTimeSource source;

    public RetryTimer(long timeoutMillis, DurationTimeSource source) {
        this.delay = Math.min(DEFAULT_DELAY, timeoutMillis);
        this.source = source;
    }

    @Override
    public RetryResult evaluate(RetryState state) {
        return source.remainingMillis() > 0 ? RetryResult.RETRY : RetryResult.FAILURE;
    }

    @Override
    public long getDelay() {
        return delay;
    }
}
