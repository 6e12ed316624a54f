/*
 * A singleton encoder that describes one default-encoding field tag, number 1, when its class
 * loads; encode always throws MessageFormat.noEncoderFor for the value.
 */
package unnamed;

public final class LogEncoder implements ValueEncoder {
    public static final LogEncoder INSTANCE = new LogEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
