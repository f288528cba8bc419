/*
 * Blurs a bitmap and writes the result back into that same bitmap, then draws it unscaled at the
 * canvas origin with bitmap filtering. One RenderScript context and blur script last for the
 * object's life. An output allocation is kept between calls and rebuilt only when the bitmap size
 * changes. After destroy releases the script, the cached allocation and the context, the object
 * must not blur again.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import eightbitlab.com.blurview.BlurAlgorithm;

/* Blurs in place with RenderScript's intrinsic blur; RenderEffectBlur uses it on canvases without hardware acceleration */
@SuppressWarnings("deprecation")
public class RenderScriptBlur implements BlurAlgorithm {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RenderScript renderScript;
    public final ScriptIntrinsicBlur blurScript;
    public Allocation outAllocation;
    /**
     * Widths and heights are never negative, so -1 matches no bitmap and the first blur always
     * builds outAllocation.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;

    public RenderScriptBlur(@NonNull Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * The radius must lie in (0, 25], the range the intrinsic accepts.
     */
    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        Allocation inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        // A 100x50 bitmap followed by a 100x60 one destroys and rebuilds the output; a second
        // 100x50 reuses it.
        if (bitmap.getWidth() != lastWidth || bitmap.getHeight() != lastHeight) {
            if (outAllocation != null) {
                outAllocation.destroy();
            }
            outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());
            lastWidth = bitmap.getWidth();
            lastHeight = bitmap.getHeight();
        }
        blurScript.setRadius(blurRadius);
        blurScript.setInput(inAllocation);
        blurScript.forEach(outAllocation);
        // The result overwrites the input bitmap, which is why canModifyBitmap returns true.
        outAllocation.copyTo(bitmap);
        // The input allocation is made per call, so it is released here each time.
        inAllocation.destroy();
        return bitmap;
    }

    @Override
    public void destroy() {
        blurScript.destroy();
        if (outAllocation != null) {
            outAllocation.destroy();
        }
        renderScript.destroy();
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    @NonNull
    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        // Four 8-bit channels, matching the U8_4 element the script was created with.
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public float scaleFactor() {
        return 6f;
    }

    @Override
    public void render(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
    }
}
