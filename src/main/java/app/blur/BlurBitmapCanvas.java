package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/* Canvas wrapping the blur bitmap, so the controller can recognise its own drawing pass */
public class BlurBitmapCanvas extends Canvas {
    /**
     * draw() checks for this type to avoid drawing into its own bitmap.
     */
    public BlurBitmapCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
