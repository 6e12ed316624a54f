/*
 * A singleton value encoder whose class initialiser builds six field tags, numbered 1 to 6 and all
 * using the default encoding, and passes each through MessageFormat.annotate and then
 * MessageFormat.describe. Its encode method never writes the value; every call throws the
 * exception that MessageFormat.noEncoderFor builds for that value.
 */
package unnamed;

public final class AppEventEncoder implements ValueEncoder {
    public static final AppEventEncoder INSTANCE = new AppEventEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(2, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(3, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(4, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(5, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(6, FieldEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
