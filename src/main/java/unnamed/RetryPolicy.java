package unnamed;

/** Decides whether a failed attempt is tried again, and after how long. */
public interface RetryPolicy {
    RetryResult evaluate(RetryState state);

    long getDelay();
}
