package unnamed;

/** The wire type of a message field. */
public enum FieldType {
    STRING,
    MESSAGE
}
