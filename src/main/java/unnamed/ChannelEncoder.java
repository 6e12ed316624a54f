package unnamed;

/**
 * Loading this class registers proto tags 1 to 3. encode always throws noEncoderFor, so values are
 * never encoded here.
 */
public final class ChannelEncoder implements ValueEncoder {
    public static final ChannelEncoder INSTANCE = new ChannelEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(1, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(2, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(3, ProtoEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
