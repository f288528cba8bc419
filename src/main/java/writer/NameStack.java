package writer;

import java.util.ArrayList;
import java.util.List;

/**
 * The names from the top value down to the one being written; toString() gives the path, such
 * as "$.items.name".
 */
public class NameStack {
    private final List<String> names = new ArrayList<>();

    public void push(String name) {
        names.add(name);
    }

    public void pop() {
        names.remove(names.size() - 1);
    }

    public void clear() {
        names.clear();
    }

    @Override
    public String toString() {
        StringBuilder path = new StringBuilder("$");
        for (String name : names) {
            path.append('.').append(name);
        }
        return path.toString();
    }
}
