/*
 * Keeps a downscaled bitmap of the root view's rendering behind the blur view, blurs it, and draws
 * it stretched back inside the blur view. A pre-draw listener on the root calls drawBlurFrame
 * before each draw pass to refresh the bitmap. The controller's draw method paints the result when
 * the blur view itself is drawn. blurReady gates both paths, from a successful setupBitmaps until
 * destroy.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurViewFacade;

/* BlurController that draws the blurred content of the root view behind the blur view */
public final class BlurViewController implements BlurController {
  @ColorInt public static final int TRANSPARENT = 0;

  @NonNull public final ViewGroup rootView;
  @NonNull public final View blurView;
  public int overlayColor;
  public float blurRadius = 16f;
  public final BlurAlgorithm algorithm;

  /**
   * Reused on every frame by applyLocationOffset to receive the screen positions of the root and
   * the blur view.
   */
  public final int[] parentLocation = new int[2];
  public final int[] viewLocation = new int[2];

  public Bitmap blurredBitmap;// result will be drawn here
  public BlurBitmapCanvas blurCanvas;
  @Nullable public Drawable frameClearDrawable;
  public boolean blurReady;// if view is ready to be drawn (already set up)
  public boolean blurEnabled = true;// view should be blurred or not

  public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
    @Override
    public boolean onPreDraw() {
      drawBlurFrame();
      return true;
    }
  };

  public BlurViewController(@NonNull View blurView, @NonNull ViewGroup rootView, @ColorInt int overlayColor, final BlurAlgorithm algorithm) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.overlayColor = overlayColor;
    this.algorithm = algorithm;
    if (algorithm instanceof RenderEffectBlur) {
      ((RenderEffectBlur) algorithm).setContext(blurView.getContext());
    }
    int measuredWidth = blurView.getMeasuredWidth();
    int measuredHeight = blurView.getMeasuredHeight();
    setupBitmaps(measuredWidth, measuredHeight);
  }

  /**
   * The algorithm may return a different bitmap; when it cannot blur in place, the canvas is
   * pointed at the returned one so the next frame paints into it.
   */
  public final void blurBitmap() {
    blurredBitmap = algorithm.blur(blurredBitmap, blurRadius);
    if (!algorithm.canModifyBitmap()) {
      blurCanvas.setBitmap(blurredBitmap);
    }
  }

  /**
   * Re-registers the listener, then builds a new bitmap and canvas sized from the algorithm's
   * scale factor; on a zero size the view is told not to draw and blurReady keeps its prior value.
   */
  public void setupBitmaps(int width, int height) {
    setBlurAutoUpdate(true);
    float scaleFactor = algorithm.scaleFactor();
    BlurSizeCalculator sizeCalculator = new BlurSizeCalculator(scaleFactor);
    if (sizeCalculator.isZeroSized(width, height)) {
      blurView.setWillNotDraw(true);
      return;
    }
    blurView.setWillNotDraw(false);
    BlurSizeCalculator.BlurSize blurSize = sizeCalculator.scale(width, height);
    blurredBitmap = Bitmap.createBitmap(blurSize.width, blurSize.height, algorithm.getSupportedBitmapConfig());
    blurCanvas = new BlurBitmapCanvas(blurredBitmap);
    blurReady = true;
    drawBlurFrame();
  }

  public final void applyLocationOffset() {
    /*
            Calculate the offset of this View coordinates relative to its parent, to apply later.
            Coordinates need to be inverted because they are used to translate
            canvas coords --versus BlurView coords--, not blurred bitmap coords.
        */
    rootView.getLocationOnScreen(parentLocation);
    blurView.getLocationOnScreen(viewLocation);
    int offsetX = viewLocation[0] - parentLocation[0];
    int offsetY = viewLocation[1] - parentLocation[1];

    /*
            Scale the canvas from the view size down to the size of the blurred bitmap.
            */
    float scaleFactorH = (float) blurView.getHeight() / blurredBitmap.getHeight();
    float scaleFactorW = (float) blurView.getWidth() / blurredBitmap.getWidth();

    // Example: a 600x300 view over a 100x50 bitmap gives factor 6; an offset of (60,120) becomes a
    // translate of (-10,-20) before the 1/6 scale, so root point (60,120) lands at bitmap origin
    // (0,0).
    float scaledOffsetX = -offsetX / scaleFactorW;
    float scaledOffsetY = -offsetY / scaleFactorH;
    blurCanvas.translate(scaledOffsetX, scaledOffsetY);
    blurCanvas.scale(1 / scaleFactorW, 1 / scaleFactorH);
  }

  public void drawBlurFrame() {
    if (!blurEnabled || !blurReady) {
      return;
    }
    // Each frame wipes the bitmap to transparent, or paints frameClearDrawable over it when one is
    // set.
    if (frameClearDrawable == null) {
      blurredBitmap.eraseColor(TRANSPARENT);
    } else {
      frameClearDrawable.draw(blurCanvas);
    }
    // save and restore bracket the offset and scale so they do not pile up on the reused canvas
    // across frames.
    blurCanvas.save();
    applyLocationOffset();
    // If the blur view is inside the root, its draw sees the BlurBitmapCanvas and returns false
    // instead of painting itself.
    rootView.draw(blurCanvas);
    blurCanvas.restore();
    blurBitmap();
  }

  @Override
  public void updateBlurViewSize() {
    int measuredWidth = blurView.getMeasuredWidth();
    int measuredHeight = blurView.getMeasuredHeight();
    setupBitmaps(measuredWidth, measuredHeight);
  }

  @Override
  public void destroy() {
    setBlurAutoUpdate(false);
    algorithm.destroy();
    // Makes drawBlurFrame and draw no-ops until setupBitmaps runs again.
    blurReady = false;
  }

  @Override
  public boolean draw(Canvas canvas) {
    // Returns true without painting while blur is off or not set up.
    if (!blurEnabled || !blurReady) {
      return true;
    }

    // Not blurring itself (would result in recursive drawing)
    if (canvas instanceof BlurBitmapCanvas) {
      return false;
    }

    // Stretches the small bitmap back to the view size, e.g. 100x50 into 600x300 with factor 6.
    float scaleFactorH = (float) blurView.getHeight() / blurredBitmap.getHeight();
    float scaleFactorW = (float) blurView.getWidth() / blurredBitmap.getWidth();

    canvas.save();
    canvas.scale(scaleFactorW, scaleFactorH);
    algorithm.render(canvas, blurredBitmap);
    canvas.restore();
    // The overlay is drawn after restore, so it covers the canvas clip at full size, on top of the
    // blurred image.
    if (overlayColor != TRANSPARENT) {
      canvas.drawColor(overlayColor);
    }
    return true;
  }

  @Override
  public BlurViewFacade setBlurRadius(float radius) {
    this.blurRadius = radius;
    return this;
  }

  @Override
  public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
    // Removing first keeps repeated calls from registering the listener twice.
    rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    if (enabled) {
      rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }
    return this;
  }

  @Override
  public BlurViewFacade setBlurEnabled(boolean enabled) {
    this.blurEnabled = enabled;
    // Disabling also detaches the pre-draw listener, so no blur frames are computed while blur is
    // off.
    setBlurAutoUpdate(enabled);
    blurView.invalidate();
    return this;
  }

  @Override
  public BlurViewFacade setFrameClearDrawable(@Nullable Drawable windowBackground) {
    this.frameClearDrawable = windowBackground;
    return this;
  }

  @Override
  public BlurViewFacade setOverlayColor(int overlayColor) {
    if (this.overlayColor != overlayColor) {
      this.overlayColor = overlayColor;
      blurView.invalidate();
    }
    return this;
  }
}
