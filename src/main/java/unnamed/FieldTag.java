package unnamed;

/** The number and encoding of a message field. */
public interface FieldTag {
    int tag();

    FieldEncoding encoding();
}
