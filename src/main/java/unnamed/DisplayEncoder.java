/*
 * A singleton value encoder whose class initialiser passes eight default-encoding field tags,
 * numbered 1 to 8, through MessageFormat.annotate and describe.
 */
package unnamed;

public final class DisplayEncoder implements ValueEncoder {
    public static final DisplayEncoder INSTANCE = new DisplayEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(2, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(3, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(4, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(5, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(6, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(7, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(8, FieldEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Callers cannot use this encoder to write a value: every call ends in the exception built
        // by MessageFormat.noEncoderFor.
        throw MessageFormat.noEncoderFor(value);
    }
}
