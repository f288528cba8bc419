/*
 * Writes an enum constant as a JSON string of name(), not toString().
 */
package app.serializer;

public class EnumSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeString(((Enum) value).name());
    }
}
