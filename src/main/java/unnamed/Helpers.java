package unnamed;

public abstract class Helpers {
    /** The text followed by the number. */
    public static String format(int value, String text) {
        return text + value;
    }
}
