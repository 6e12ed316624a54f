/*
 * A singleton value encoder whose class initialiser passes three default-encoding field tags,
 * numbered 1 to 3, through MessageFormat.annotate and describe. encode never writes anything; each
 * call throws MessageFormat.noEncoderFor for the value.
 */
package unnamed;

public final class ChannelEncoder implements ValueEncoder {
    public static final ChannelEncoder INSTANCE = new ChannelEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(2, FieldEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(3, FieldEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
