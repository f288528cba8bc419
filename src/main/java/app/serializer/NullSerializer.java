/*
 * Writes the JSON literal null, whatever value is passed.
 */
package app.serializer;

public class NullSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeRaw("null");
    }
}
