/*
 * Builds, once per class, a name-sorted map of a class's bean properties by reflection. forClass
 * caches each TypeInfo in a concurrent map, so concurrent first calls for one class build it once
 * and later calls share it. The constructor registers getters and setter names first and public
 * fields after, so a field backs a property only when no getter has claimed it.
 */
package writer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class's bean properties, by name: public getters (getX, isX for booleans), setters and
 * public fields.
 */
public class TypeInfo {
    private static final Map<Class<?>, TypeInfo> CACHE = new ConcurrentHashMap<>();

    /**
     * The TreeMap keeps properties ordered by name, so getProperties yields them alphabetically
     * (for example "age" before "name") whatever order getMethods returns.
     */
    private final Map<String, PropertyInfo> properties = new TreeMap<>();

    public static TypeInfo forClass(Class<?> type) {
        return CACHE.computeIfAbsent(type, TypeInfo::new);
    }

    private TypeInfo(Class<?> type) {
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            int params = method.getParameterCount();
            // A bean class that is not public needs its public members made accessible.
            method.setAccessible(true);
            Class<?> returns = method.getReturnType();
            // Needs no parameters, a name longer than the prefix and a non-void return, so a
            // method named just "get" or a void getX() is skipped.
            if (params == 0 && name.startsWith("get") && name.length() > 3 && returns != void.class) {
                property(name.substring(3)).getter = method;
            } else if (params == 0 && name.startsWith("is") && name.length() > 2 && returns == boolean.class) {
                property(name.substring(2)).getter = method;
            } else if (params == 1 && name.startsWith("set") && name.length() > 3) {
                // A setter only creates the entry and leaves its getter and field null, so the
                // property stays unreadable unless a public field below fills it.
                property(name.substring(3));
            }
        }
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                PropertyInfo property = properties.computeIfAbsent(field.getName(), PropertyInfo::new);
                if (property.getter == null) {
                    field.setAccessible(true);
                    property.field = field;
                }
            }
        }
    }

    private PropertyInfo property(String capitalized) {
        // When the second character is upper case the name is kept as written, so getURL gives
        // "URL"; otherwise the first letter is lowered, so getName gives "name" and getX gives
        // "x".
        boolean keep = capitalized.length() > 1 && Character.isUpperCase(capitalized.charAt(1));
        String name = keep ? capitalized : Character.toLowerCase(capitalized.charAt(0)) + capitalized.substring(1);
        return properties.computeIfAbsent(name, PropertyInfo::new);
    }

    public Iterable<PropertyInfo> getProperties() {
        return properties.values();
    }
}
