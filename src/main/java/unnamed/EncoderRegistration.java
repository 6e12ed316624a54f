package unnamed;

public final class EncoderRegistration implements ValueEncoder {
   public static final EncoderRegistration DEFAULT_INSTANCE;

   static {
      // On class load, four Message field bindings numbered 1 to 4 are registered with the default
      // encoding.
      DEFAULT_INSTANCE = new EncoderRegistration();
      MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(1, FieldEncoding.DEFAULT)));
      MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(2, FieldEncoding.DEFAULT)));
      MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(3, FieldEncoding.DEFAULT)));
      MessageFormat.describe(MessageFormat.annotate(FieldTag.class, new FieldTagImpl(4, FieldEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // encode always throws, whatever the value.
      throw MessageFormat.noEncoderFor(value);
   }
}
