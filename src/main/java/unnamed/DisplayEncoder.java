package unnamed;

/**
 * Loading this class registers proto tags 1 to 8, one describe call per tag. encode always throws
 * noEncoderFor, so nothing is ever encoded through INSTANCE.
 */
public final class DisplayEncoder implements ValueEncoder {
    public static final DisplayEncoder INSTANCE = new DisplayEncoder();

    static {
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(1, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(2, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(3, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(4, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(5, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(6, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(7, ProtoEncoding.DEFAULT)));
        MessageFormat.describe(MessageFormat.annotateProto(ProtoTag.class, new ProtoTagImpl(8, ProtoEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw MessageFormat.noEncoderFor(value);
    }
}
