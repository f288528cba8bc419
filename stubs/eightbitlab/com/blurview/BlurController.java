// Stand-in for the BlurView library's BlurController interface (not served): what a blur view
// hands its drawing and size changes to.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController extends BlurViewFacade {
    /** Draws the blurred content; false when the canvas is the controller's own. */
    boolean draw(Canvas canvas);

    void updateBlurViewSize();

    void destroy();
}
