/*
 * Checks that a BlurViewController waits until its view has a size, then sets up the blur with the
 * requested radius and draws only onto a hardware canvas.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RenderNode;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurViewControllerTest {

    /** A blur view not yet laid out waits; once 600x300 it blurs a 100x50 bitmap and draws it on a hardware canvas. */
    @Test
    public void blursOnceSized() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        View blurView = new View(context);
        root.addView(blurView, new FrameLayout.LayoutParams(600, 300));
        RenderEffectBlur algorithm = new RenderEffectBlur();

        BlurViewController controller = new BlurViewController(blurView, root, Color.argb(60, 255, 255, 255), algorithm);
        // Before layout the view has no size, so the controller is not ready and the view is kept
        // from drawing.
        assertFalse(controller.blurReady);
        assertTrue(blurView.willNotDraw());

        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 800);
        controller.setBlurRadius(10f).setBlurAutoUpdate(true);
        // Layout gives the blur view 600x300, and the blurred bitmap is a sixth of that on each
        // side: 600/6 = 100 by 300/6 = 50.
        controller.updateBlurViewSize();

        assertTrue(controller.blurReady);
        assertFalse(blurView.willNotDraw());
        assertEquals(100, controller.blurredBitmap.getWidth());
        assertEquals(50, algorithm.lastHeight);
        assertEquals(10f, algorithm.blurRadius, 0f);
        // The controller's own blur canvas is refused, while a RenderNode recording canvas, which
        // is hardware-accelerated, accepts the draw.
        assertFalse(controller.draw(controller.blurCanvas));
        assertTrue(controller.draw(new RenderNode("screen").beginRecording()));
    }
}
