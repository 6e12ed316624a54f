/*
 * A singleton value encoder whose class initialiser passes four default-encoding field tags,
 * numbered 1 to 4, through MessageFormat.annotate and describe. encode never writes anything; each
 * call throws the exception that MessageFormat.noEncoderFor builds for the value.
 */
package unnamed;

public final class StatusEncoder implements ValueEncoder {
    public static final StatusEncoder INSTANCE = new StatusEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(2, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(3, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(4, FieldEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
