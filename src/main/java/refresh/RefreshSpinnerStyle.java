package refresh;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Spinner styles of this app's refresh headers.
 */
public class RefreshSpinnerStyle extends SpinnerStyle {

    /**
     * In front of the content, not scaled: the header moves in with the pull.
     */
    public static final RefreshSpinnerStyle DEFAULT_STYLE = new RefreshSpinnerStyle(0, true, false);

    protected RefreshSpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }
}
