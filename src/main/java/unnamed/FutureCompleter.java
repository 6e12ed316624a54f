package unnamed;

/** Completes its future once: with a value, a failure or a cancellation. */
public final class FutureCompleter {
    public final ListenableFuture future = new ListenableFuture();

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable failure) {
        future.completeExceptionally(failure);
    }

    public void setCancelled() {
        future.cancel(false);
    }
}
