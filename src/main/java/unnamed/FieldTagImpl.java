/*
 * A plain holder for a field's number and encoding, set once in the constructor and returned
 * unchanged by the FieldTag accessors.
 */
package unnamed;

public final class FieldTagImpl implements FieldTag {
    private final int tag;
    private final FieldEncoding encoding;

    public FieldTagImpl(int tag, FieldEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public FieldEncoding encoding() {
        return encoding;
    }
}
