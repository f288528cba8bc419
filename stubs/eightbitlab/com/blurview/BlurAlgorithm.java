// Stand-in for the BlurView library's BlurAlgorithm interface (eightbitlab BlurView is not served):
// what a blur implementation offers the controller.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BlurAlgorithm {
    /** Blurs the bitmap; returns the blurred bitmap, the same one when canModifyBitmap(). */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();

    boolean canModifyBitmap();

    Bitmap.Config getSupportedBitmapConfig();

    /** How many times smaller than the view the blurred bitmap is. */
    float scaleFactor();

    void render(Canvas canvas, Bitmap bitmap);
}
