/*
 * Holds a shared map-entry schema with string keys and message values, whose default value is
 * PayloadMessage's default instance.
 */
package unnamed;

public abstract class MessageSchemas {
    public static final MapEntrySchema SCHEMA = new MapEntrySchema(FieldType.STRING, FieldType.MESSAGE, PayloadMessage.defaultInstance());
}
