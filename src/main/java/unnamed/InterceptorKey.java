package unnamed;

/** The key of a context's dispatcher. */
public final class InterceptorKey {
    public static final InterceptorKey KEY = new InterceptorKey();

    private InterceptorKey() {
    }
}
