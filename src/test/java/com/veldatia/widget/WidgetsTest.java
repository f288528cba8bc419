/*
 * Tests the custom views of the widget package on an activity built by Robolectric: the title
 * bars, the two-ball pull header inside the bridge web page, the capsule button and the pressed
 * ripple drawable. Each test builds its view either directly or from an AttributeSet. It then
 * reads colors, visibility, animation flags and package-visible fields. Expected colors are
 * resolved through the color helper, so they come from the same resources the widgets use. The
 * shared activity is also the one that a back or close click is expected to finish.
 */
package com.veldatia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldatia.R;
import com.veldatia.jsbridge.BridgeWebActivity;
import com.veldatia.jsbridge.BridgeWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own activity and
     * a finish in one test does not affect another.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Resolves a color resource against the activity, so the expected values follow the app's
     * resources rather than fixed ints.
     */
    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void titleBarModeLineBoldAndBack() {
        // Title mode "1" is expected to give a main_blue background with white text;
        // setTitleMode(MODE_WHITE) below is expected to switch to a white background with
        // color_text1 text.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleMode, "1")
                .addAttribute(R.attr.titleText, "Orders")
                .addAttribute(R.attr.titleLine, "true")
                .addAttribute(R.attr.titleBold, "true")
                .build();
        TitleBar bar = new TitleBar(activity, attrs);

        assertEquals(color(R.color.main_blue), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(color(R.color.white), bar.titleView.getCurrentTextColor());
        assertEquals("Orders", bar.titleView.getText().toString());
        assertEquals(Typeface.BOLD, bar.titleView.getTypeface().getStyle());
        // With titleLine set in this setup, the bar must draw itself, so willNotDraw has to be
        // false.
        assertFalse(bar.willNotDraw());

        bar.setTitleMode(TitleBar.MODE_WHITE);
        assertEquals(color(R.color.white), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(color(R.color.color_text1), bar.titleView.getCurrentTextColor());

        // The back button is expected to finish the hosting activity, which Robolectric reports
        // through isFinishing.
        bar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarWithCloseFinishesFromCloseAndStopsTitleBack() {
        // Built without attributes: the close button starts hidden and the title is not bold. The
        // typeface check also passes when no typeface was set.
        TitleBarWithClose bar = new TitleBarWithClose(activity);
        assertEquals(View.GONE, bar.closeButton.getVisibility());
        assertFalse(bar.titleView.getTypeface() != null && bar.titleView.getTypeface().isBold());

        // After showCloseButton the title has no click listener, so only the close button is left
        // to finish the activity.
        bar.showCloseButton();
        assertEquals(View.VISIBLE, bar.closeButton.getVisibility());
        assertFalse(bar.titleView.hasOnClickListeners());
        bar.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoBallHeaderFollowsThePullInTheWebPage() {
        Intent intent = new Intent().putExtra(BridgeWebActivity.EXTRA_URL, "https://pages.example/");
        // Starts the real web activity with a URL extra and takes its fragment, so the header is
        // checked as the fragment wired it. The refresh layout starts disabled, so here the header
        // is driven only by direct calls.
        BridgeWebFragment fragment = Robolectric.buildActivity(BridgeWebActivity.class, intent).setup().get().wvFragment;
        TwoBallHeader header = fragment.header;
        assertSame(header, fragment.refreshLayout.getRefreshHeader());
        assertFalse(fragment.refreshLayout.isEnabled());

        // A header color set on the fragment has to reach both balls of the header's view.
        fragment.setHeaderColor(Color.GREEN);
        assertEquals(Color.GREEN, header.twoBallView.firstBall.getColor());
        assertEquals(Color.GREEN, header.twoBallView.secondBall.getColor());

        // The smart refresh header callback takes isDragging, percent, offset, header height and
        // max drag height, here half pulled (offset 50 of 100). At this point the first ball is
        // expected to sit at the view's centerX.
        header.onMoving(true, 0.5f, 50, 100, 200);
        assertEquals(View.VISIBLE, header.twoBallView.getVisibility());
        assertEquals(header.twoBallView.centerX, header.twoBallView.firstBall.getX(), 0.01f);
        // The release transition starts the ball animation. onFinish returns the delay before the
        // layout closes; 0 means no delay, and finishing stops the animation and hides the view.
        header.onStateChanged(fragment.refreshLayout, RefreshState.ReleaseToRefresh, RefreshState.RefreshReleased);
        assertTrue(header.twoBallView.animatorSet.isRunning());

        assertEquals(0, header.onFinish(fragment.refreshLayout, true));
        assertFalse(header.twoBallView.animatorSet.isRunning());
        assertEquals(View.GONE, header.twoBallView.getVisibility());
    }

    @Test
    public void capsuleButtonStylesStatesAndPulse() {
        CapsuleButton button = new CapsuleButton(activity);
        // The blue outline style uses a state list background and color_new_blue text; disabling
        // the button switches the text to gray80.
        button.setStyle(CapsuleButton.STYLE_BLUE_OUTLINE);
        assertTrue(button.getBackground() instanceof StateListDrawable);
        assertEquals(color(R.color.color_new_blue), button.getCurrentTextColor());
        button.setEnabled(false);
        assertEquals(color(R.color.gray80), button.getCurrentTextColor());

        // An exact 200x40 measure makes the corner radius half the height, 40 / 2 = 20. The
        // current shape in the state list gets the same radius, giving a full capsule.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(20f, button.cornerRadius, 0f);
        GradientDrawable shape = (GradientDrawable) button.getBackground().getCurrent();
        assertEquals(20f, shape.getCornerRadius(), 0f);

        // Normal and pressed colors come from XML attributes, and reapplyStyle rebuilds the
        // background from them. A pressed enabled state then picks #00FF00 (Color.GREEN), and
        // enabled alone picks #FF0000 (Color.RED).
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.normalColor, "#FF0000")
                .addAttribute(R.attr.pressedColor, "#00FF00")
                .build();
        CapsuleButton custom = new CapsuleButton(activity, attrs);
        custom.reapplyStyle();
        StateListDrawable states = (StateListDrawable) custom.getBackground();
        states.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertEquals(Color.GREEN, ((GradientDrawable) states.getCurrent()).getColor().getDefaultColor());
        states.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(Color.RED, ((GradientDrawable) states.getCurrent()).getColor().getDefaultColor());

        // resetAnimation has to stop the pulse and bring the scale back to 1, even after the scale
        // was set by hand to 0.97.
        CapsuleButton.AnimHelper helper = custom.getAnimHelper();
        helper.startPulse();
        assertTrue(helper.isAnimating());
        custom.setScaleX(0.97f);
        helper.resetAnimation();
        assertFalse(helper.isAnimating());
        assertEquals(1f, custom.getScaleX(), 0f);
    }

    @Test
    public void pressedRippleGrowsOnPress() {
        // 80x80 bounds put the center at 80 / 2 = 40. The pressed state sets pressed and starts
        // the growth, and isStateful must be true so views pass state changes on. Idling the main
        // looper for twice DURATION lets the growth finish with radiusRatio at 1; an empty state
        // clears pressed.
        PressedRippleDrawable ripple = new PressedRippleDrawable();
        ripple.setBounds(0, 0, 80, 80);
        assertEquals(40f, ripple.centerX, 0f);

        ripple.setState(new int[]{android.R.attr.state_pressed});
        assertTrue(ripple.pressed);
        assertTrue(ripple.animating);
        assertTrue(ripple.isStateful());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PressedRippleDrawable.DURATION * 2));
        assertEquals(1f, ripple.radiusRatio, 0f);

        ripple.setState(new int[]{});
        assertFalse(ripple.pressed);
    }
}
