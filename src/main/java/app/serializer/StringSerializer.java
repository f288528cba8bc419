/*
 * Writes a String as a JSON string through writeString.
 */
package app.serializer;

public class StringSerializer extends BaseSerializer {
    @Override
    public void serialize(Object value) {
        getWriter().writeString((String) value);
    }
}
