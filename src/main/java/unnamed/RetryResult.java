package unnamed;

/** The outcome of a retry decision; satisfied when the policy's condition still holds. */
public final class RetryResult {
    public static final RetryResult RETRY = new RetryResult(true);
    public static final RetryResult FAILURE = new RetryResult(false);
    public static final RetryResult SUCCESS = new RetryResult(true);

    public final boolean satisfied;

    private RetryResult(boolean satisfied) {
        this.satisfied = satisfied;
    }
}
