package unnamed;

public abstract class CompleterFutures {
    /** A future that the resolver completes through the completer it is given. */
    public static ListenableFuture getFuture(Shutdownable resolver) {
        FutureCompleter completer = new FutureCompleter();
        resolver.shutdown(completer);
        return completer.future;
    }
}
