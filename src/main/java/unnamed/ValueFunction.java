package unnamed;

/** Maps a value to a future. */
public interface ValueFunction {
    ListenableFuture apply(Object input);
}
