package writer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jaltetor.commonlib.fastjson.JsonException;

/**
 * One bean property: read through its public getter or public field; a property with only a
 * setter is not readable.
 */
public class PropertyInfo {
    private final String name;
    Method getter;
    Field field;

    public PropertyInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getJsonName() {
        return name;
    }

    public boolean isReadable() {
        return getter != null || field != null;
    }

    public Object getValue(Object bean) throws IllegalAccessException {
        if (getter == null) {
            return field.get(bean);
        }
        try {
            return getter.invoke(bean);
        } catch (InvocationTargetException e) {
            throw new JsonException(name + ": getter failed", e.getCause());
        }
    }
}
