/*
 * Holds one shared future, completed with null while the class initializes.
 */
package unnamed;

public abstract class EmptyFutures {
    /** Already done, with null. */
    public static final ListenableFuture EMPTY_FUTURE = new ListenableFuture();

    static {
        EMPTY_FUTURE.complete(null);
    }
}
