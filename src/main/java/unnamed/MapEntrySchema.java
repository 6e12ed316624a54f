package unnamed;

/** The schema of a map field's entries: key type, value type and the value's default. */
public final class MapEntrySchema {
    public final FieldType keyType;
    public final FieldType valueType;
    public final Object defaultValue;

    public MapEntrySchema(FieldType keyType, FieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
