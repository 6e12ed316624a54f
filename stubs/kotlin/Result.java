package kotlin;

/**
 * Stand-in for the Kotlin standard library's Result, under the names that the callers use: a value
 * is its own result, and a failure is wrapped in Failure.
 */
public final class Result {
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isSuccess_impl(Object result) {
        return !(result instanceof Failure);
    }

    public static boolean isFailure_impl(Object result) {
        return result instanceof Failure;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
