package mp4;

/**
 * The same full box base as o00oooOO.AbstractFullBox, under the name the saiz box uses.
 */
public abstract class AbstractFullBox extends o00oooOO.AbstractFullBox {
    protected AbstractFullBox(String type) {
        super(type);
    }
}
