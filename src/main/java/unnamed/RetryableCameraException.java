package unnamed;

/** A camera failure that may pass when tried again, as often as retriesLeft says. */
public final class RetryableCameraException extends Exception {
    public final int retriesLeft;

    public RetryableCameraException(String message, int retriesLeft) {
        super(message);
        this.retriesLeft = retriesLeft;
    }
}
