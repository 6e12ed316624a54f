package unnamed;

public abstract class Failures {
    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException with the message followed by the value. */
    public static void failWithValue(String message, Object value) {
        fail(message + value);
    }
}
