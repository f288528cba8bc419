/*
 * Serializes any value to JSON text through one shared writer. toJson clears the writer, picks a
 * serializer for the value by its runtime type, and lets that serializer write into the buffer.
 * Serializers call back into the writer for nested values, object/array brackets, names,
 * separators and escaped strings. While containers are written, they sit on the serializing stack,
 * and a value found again on that stack is written by CircularSerializer instead. States must be
 * opened and closed in pairs.
 */
package writer;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import com.jaltetor.commonlib.fastjson.JsonException;
import com.jaltetor.commonlib.fastjson.serialization.ValueSerializer;

import app.serializer.ArraySerializer;
import app.serializer.BaseSerializer;
import app.serializer.BooleanSerializer;
import app.serializer.ClassNameSerializer;
import app.serializer.EnumSerializer;
import app.serializer.IterableSerializer;
import app.serializer.MapSerializer;
import app.serializer.NullSerializer;
import app.serializer.NumberSerializer;
import app.serializer.ObjectSerializer;
import app.serializer.StringSerializer;
import app.serializer.ToStringSerializer;
import app.serializer.WrapperSerializer;

/**
 * Turns a value into JSON text (toJson): the serializer for each value is chosen by its type, and
 * every serializer writes through this one writer.
 */
public class JsonWriter {
    /**
     * The single writer whose buffer and stacks every toJson call uses. toJson locks on it for
     * that reason.
     */
    private static final JsonWriter INSTANCE = new JsonWriter();

    /** Serializer classes by the value type they write, the first match wins; beans get ObjectSerializer. */
    private static final Map<Class<?>, Class<? extends BaseSerializer>> SERIALIZERS = new LinkedHashMap<>();

    static {
        // Order matters because the first assignable key wins. String sits before CharSequence so
        // strings get StringSerializer, while a StringBuilder falls through to ToStringSerializer.
        SERIALIZERS.put(String.class, StringSerializer.class);
        SERIALIZERS.put(Boolean.class, BooleanSerializer.class);
        SERIALIZERS.put(Number.class, NumberSerializer.class);
        SERIALIZERS.put(Enum.class, EnumSerializer.class);
        SERIALIZERS.put(Class.class, ClassNameSerializer.class);
        SERIALIZERS.put(CharSequence.class, ToStringSerializer.class);
        SERIALIZERS.put(Character.class, ToStringSerializer.class);
        SERIALIZERS.put(Map.class, MapSerializer.class);
        SERIALIZERS.put(Iterable.class, IterableSerializer.class);
    }

    /**
     * The JSON text so far.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * One state per open object or array. The top of the stack is the innermost one.
     */
    private final Deque<WriterState> states = new ArrayDeque<>();
    private final Deque<Object> serializingStack = new ArrayDeque<>();
    private final NameStack nameStack = new NameStack();
    /**
     * Replaced with a fresh set on each reset.
     */
    private CircularSet circularSet = new CircularSet();

    public static JsonWriter getInstance() {
        return INSTANCE;
    }

    /**
     * The JSON text of the value; references back to a value being written are left out.
     */
    public static String toJson(Object value) {
        synchronized (INSTANCE) {
            // Clears anything left over before writing starts.
            INSTANCE.reset();
            try {
                INSTANCE.writeValue(value);
                // The text is taken before the finally block clears the buffer, so the returned
                // string survives the reset.
                return INSTANCE.out.toString();
            } finally {
                // Resets even when a serializer throws, so the shared writer holds no values
                // between calls.
                INSTANCE.reset();
            }
        }
    }

    private void reset() {
        out.setLength(0);
        states.clear();
        serializingStack.clear();
        nameStack.clear();
        circularSet = new CircularSet();
    }

    /**
     * Objects, maps, arrays and iterables are wrapped so they sit on the serializing stack while
     * written; one met again inside itself gets an empty serializer that writes nothing.
     */
    @SuppressWarnings("deprecation")
    public ValueSerializer getSerializer(PropertyInfo propertyInfo, Object value)
            throws InstantiationException, IllegalAccessException {
        if (value == null) {
            return new NullSerializer();
        }
        // Identity is compared, not equality, so two equal but distinct objects are both written.
        for (Object open : serializingStack) {
            if (open == value) {
                return new CircularSerializer();
            }
        }
        Class<?> type = value.getClass();
        // Arrays match none of the keys and keep ArraySerializer. Any other unmatched type is
        // written as a bean.
        Class<? extends BaseSerializer> chosen = type.isArray() ? ArraySerializer.class : ObjectSerializer.class;
        for (Map.Entry<Class<?>, Class<? extends BaseSerializer>> entry : SERIALIZERS.entrySet()) {
            if (entry.getKey().isAssignableFrom(type)) {
                chosen = entry.getValue();
                break;
            }
        }
        // Needs an accessible no-argument constructor. Otherwise the exception reaches writeValue.
        BaseSerializer serializer = chosen.newInstance();
        boolean container = chosen == ObjectSerializer.class || chosen == ArraySerializer.class
                || chosen == MapSerializer.class || chosen == IterableSerializer.class;
        // Only the four container serializers are wrapped. Scalars never go on the serializing
        // stack.
        return container ? new WrapperSerializer(serializer) : serializer;
    }

    public void writeValue(Object value) {
        try {
            getSerializer(null, value).serialize(value);
        } catch (InstantiationException | IllegalAccessException e) {
            // The message starts with the current name path, from NameStack's text.
            throw new JsonException(nameStack + ": No serializer", e);
        }
    }

    /**
     * Includes every property and every entry, whatever the input.
     */
    public boolean shouldIncludeProperty(PropertyInfo propertyInfo) {
        return true;
    }

    public boolean shouldIncludeEntry(String key, Object value) {
        return true;
    }

    public WriterState beginObject() {
        return begin('{', true);
    }

    public void endObject() {
        end('}');
    }

    public WriterState beginArray() {
        return begin('[', false);
    }

    public void endArray() {
        end(']');
    }

    /**
     * Writes the opening bracket and pushes its state. Each begin must be matched by an end, or
     * later writes go to the wrong state.
     */
    private WriterState begin(char open, boolean isObject) {
        out.append(open);
        WriterState state = new WriterState(isObject);
        states.push(state);
        return state;
    }

    private void end(char close) {
        // Popping from an empty stack throws NoSuchElementException.
        states.pop();
        out.append(close);
    }

    public WriterState getCurrentState() {
        return states.peek();
    }

    /**
     * Only the comma is written. The caller decides when one is due.
     */
    public void writeSeparator() {
        out.append(',');
    }

    /** A null name is written as the name "null". */
    public void writeName(String name) {
        writeString(String.valueOf(name));
        out.append(':');
    }

    public void writeRaw(String text) {
        out.append(text);
    }

    public void writeString(String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    public NameStack getNameStack() {
        return nameStack;
    }

    public CircularSet getCircularSet() {
        return circularSet;
    }

    public void setCircularSet(CircularSet circularSet) {
        this.circularSet = circularSet;
    }

    public Deque<Object> getSerializingStack() {
        return serializingStack;
    }

    /**
     * For a value met again inside itself: marks the enclosing state and writes nothing in an
     * object (the entry is left out), null in an array, which writes every element.
     */
    private static final class CircularSerializer extends BaseSerializer {
        /**
         * Marks the current state, which is the container holding the repeated value.
         */
        @Override
        public void serialize(Object value) {
            WriterState state = getWriter().getCurrentState();
            state.markCircular();
            // An array gets null so later elements keep their positions.
            if (!state.isObject) {
                getWriter().writeRaw("null");
            }
        }

        @Override
        public Boolean isEmpty() {
            return true;
        }
    }
}
