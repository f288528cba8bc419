package writer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The objects being written on the path from the top value, by identity: each object's set holds
 * it and asks its parent set for the rest.
 */
public class CircularSet {
    private final CircularSet parent;
    private final Set<Object> objects = Collections.newSetFromMap(new IdentityHashMap<>());

    public CircularSet() {
        this(null);
    }

    public CircularSet(CircularSet parent) {
        this.parent = parent;
    }

    public CircularSet getParent() {
        return parent;
    }

    public void add(Object value) {
        objects.add(value);
    }

    public boolean contains(Object value) {
        return value != null && (objects.contains(value) || (parent != null && parent.contains(value)));
    }
}
