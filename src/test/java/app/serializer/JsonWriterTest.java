/*
 * Plain JUnit tests of a reflective JSON writer over public fields and getters. The expected
 * strings show properties in alphabetical order, NaN written as null, enums as their names, and
 * classes as their names. A getter that throws surfaces as a JsonException whose message carries
 * the JSON path.
 */
package app.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.jaltetor.commonlib.fastjson.JsonException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import writer.JsonWriter;

public class JsonWriterTest {
    public enum Level { LOW, HIGH }

    public static class Node {
        public String name = "a\"b";
        public Node parent;
        private final List<Object> items = new ArrayList<>();
        public Level level = Level.HIGH;

        public double getRatio() {
            return Double.NaN;
        }

        public List<Object> getItems() {
            return items;
        }

        public boolean isActive() {
            return true;
        }

        /**
         * A setter with no getter, so no secret property appears in the output.
         */
        public void setSecret(String secret) {
        }
    }

    public static class Broken {
        public String getValue() {
            throw new IllegalStateException("no value");
        }
    }

    /**
     * A private class with a public field and getter; the expected output still holds both.
     */
    private static class Hidden {
        public Hidden x;
        public int getY() {
            return 1;
        }
    }

    /** A bean whose class is not public serialises as a public one does. */
    @Test
    public void writesNonPublicBean() {
        Hidden bean = new Hidden();
        bean.x = new Hidden();
        assertEquals("{\"x\":{\"x\":null,\"y\":1},\"y\":1}", JsonWriter.toJson(bean));
    }

    /** A bean, a map, an array and circular references as JSON text; a failing getter names its path. */
    @Test
    public void writesJsonText() {
        Node root = new Node();
        Node child = new Node();
        child.parent = root;
        root.items.add(child);
        root.items.add(new int[] {1, 2});
        // A list that holds itself. The expected output writes this entry as null. In objects,
        // back references are dropped instead: the child's parent pointing to root and the map's
        // self entry are both left out.
        root.items.add(root.items);
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("n", 1.5f);
        // The null key is written as the string "null".
        map.put(null, null);
        map.put("self", map);
        root.items.add(map);

        assertEquals("{\"active\":true,\"items\":["
                + "{\"active\":true,\"items\":[],\"level\":\"HIGH\",\"name\":\"a\\\"b\",\"ratio\":null},"
                + "[1,2],null,{\"n\":1.5,\"null\":null}],"
                + "\"level\":\"HIGH\",\"name\":\"a\\\"b\",\"parent\":null,\"ratio\":null}", JsonWriter.toJson(root));
        // String.class is written as its class name, Level.LOW as its name and 7L as 7.
        assertEquals("[\"java.lang.String\",\"LOW\",7]", JsonWriter.toJson(new Object[] {String.class, Level.LOW, 7L}));

        Map<String, Object> bad = new LinkedHashMap<>();
        bad.put("bad", new Broken());
        JsonException error = assertThrows(JsonException.class, () -> JsonWriter.toJson(bad));
        // The message names $.bad.value, the path to the getter that threw.
        assertEquals("$.bad.value: Error while trying to serialize.", error.getMessage());
    }
}
