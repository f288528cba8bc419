/*
 * Writes any value as a JSON string of its toString() result.
 */
package app.serializer;

public class ToStringSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeString(value.toString());
    }
}
