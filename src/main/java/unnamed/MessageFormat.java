package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Message texts and the field tags that the encoders register when they load. */
public abstract class MessageFormat {
    /** Every field tag described so far, in order. */
    public static final List<FieldTag> fields = new ArrayList<>();

    public static String concat(String text, Object value) {
        return text + value;
    }

    /** The tag as a value of the given annotation type. */
    public static <T> T annotate(Class<T> type, T tag) {
        return type.cast(tag);
    }

    public static void describe(FieldTag tag) {
        synchronized (fields) {
            fields.add(tag);
        }
    }

    /** The exception that an encoder throws for a value that it has no encoding for. */
    public static IllegalArgumentException noEncoderFor(Object value) {
        return new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
