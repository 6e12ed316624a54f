package unnamed;

public final class EncoderRegistration implements DataEncoder {
   public static final EncoderRegistration DEFAULT_INSTANCE;

   static {
      // On class load, four Message field bindings numbered 1 to 4 are registered with the default
      // encoding.
      DEFAULT_INSTANCE = new EncoderRegistration();
      Helpers.register(Helpers.fieldFor(Message.class, new EncoderBinding(1, Encoding.DEFAULT)));
      Helpers.register(Helpers.fieldFor(Message.class, new EncoderBinding(2, Encoding.DEFAULT)));
      Helpers.register(Helpers.fieldFor(Message.class, new EncoderBinding(3, Encoding.DEFAULT)));
      Helpers.register(Helpers.fieldFor(Message.class, new EncoderBinding(4, Encoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // encode always throws, whatever the value.
      throw Helpers.unsupported(value);
   }
}
