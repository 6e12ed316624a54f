package unnamed;

/** What a retry decision looks at: the last attempt's error. */
public final class RetryState {
    public final Throwable lastError;

    public RetryState(Throwable lastError) {
        this.lastError = lastError;
    }
}
