package writer;

/**
 * One open JSON object or array: whether it holds an element yet, the name being written, and
 * whether a circular reference was left out of it.
 */
public class WriterState {
    public final boolean isObject;
    private boolean hasElement;
    private String currentName;
    private boolean circular;

    public WriterState(boolean isObject) {
        this.isObject = isObject;
    }

    public boolean needsSeparator() {
        return hasElement;
    }

    public void markElement() {
        hasElement = true;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public boolean isCircular() {
        return circular;
    }

    public void markCircular() {
        circular = true;
    }
}
