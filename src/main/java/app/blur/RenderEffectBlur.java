/*
 * Blurs by recording the bitmap into a RenderNode that carries a blur RenderEffect, and draws that
 * node on hardware-accelerated canvases. On software canvases it creates a RenderScriptBlur on
 * first use and lets it blur and render the bitmap. blur returns its input untouched, which
 * matches canModifyBitmap returning true.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import eightbitlab.com.blurview.BlurAlgorithm;

/* Implements BlurAlgorithm using RenderNode.setRenderEffect, available only for API 31 and above */
@RequiresApi(api = Build.VERSION_CODES.S)
public class RenderEffectBlur implements BlurAlgorithm {

    /**
     * Last bitmap size, so setPosition runs only when the size changes.
     */
    public int lastHeight;
    public int lastWidth;

    public final RenderNode renderNode = new RenderNode("BlurViewNode");
    /**
     * Kept from the last blur call for use by the software fallback.
     */
    public float blurRadius = 1f;

    @Nullable
    public BlurAlgorithm fallbackAlgorithm;

    /**
     * Set by the controller's constructor; the fallback is built from it.
     */
    public Context context;

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        this.blurRadius = blurRadius;

        // Update RenderNode size
        if (bitmap.getHeight() != lastHeight || bitmap.getWidth() != lastWidth) {
            lastHeight = bitmap.getHeight();
            lastWidth = bitmap.getWidth();
            renderNode.setPosition(0, 0, lastWidth, lastHeight);
        }

        // Draw passed Bitmap into RenderNode
        RecordingCanvas canvas = renderNode.beginRecording();
        canvas.drawBitmap(bitmap, 0, 0, null);
        renderNode.endRecording();

        // Apply RenderEffect to RenderNode
        renderNode.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.MIRROR));

        return bitmap;
    }

    /**
     * The recorded node is drawn only on a hardware-accelerated canvas; otherwise the fallback
     * blurs the bitmap with the stored radius on every render call.
     */
    @Override
    public void render(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(renderNode);
        } else {
            if (fallbackAlgorithm == null) {
                fallbackAlgorithm = new RenderScriptBlur(context);
            }
            fallbackAlgorithm.blur(bitmap, blurRadius);
            fallbackAlgorithm.render(canvas, bitmap);
        }

    }

    @Override
    public float scaleFactor() {
        return 6f;
    }

    @NonNull
    @Override
    public Bitmap.Config getSupportedBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean canModifyBitmap() {
        return true;
    }

    /**
     * Discards the recorded display list and any fallback that render created.
     */
    @Override
    public void destroy() {
        renderNode.discardDisplayList();
        if (fallbackAlgorithm != null) {
            fallbackAlgorithm.destroy();
        }
    }
}
