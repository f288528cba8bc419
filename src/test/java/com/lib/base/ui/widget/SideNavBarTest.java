/*
 * Measures, lays out, draws and touches SideNavBar off screen, then checks which entries are
 * reported to the selection listener. With its default data a touch at the top edge picks index 0,
 * "#", and one at the bottom edge index 26, "Z", so that data has 27 entries. A second test shows
 * the measured size follows the data.
 */
package com.lib.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lib.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideNavBarTest {

    /**
     * A single-pointer event at x 1 and the given y, with down time, event time and meta state all
     * 0.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 1, y, 0);
    }

    @Test
    public void touchSelectsTheEntryUnderTheFingerOnce() {
        // Text size and spacing are 10px each, so the height check can be worked out in pixels.
        SideNavBar bar = new SideNavBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.snb_textSize, "10px")
                .addAttribute(R.attr.snb_textSpace, "10px")
                .build(), 0, 0);
        List<String> picked = new ArrayList<>();
        bar.setSelectedChangedListener((index, text) -> {
            picked.add(index + ":" + text);
            return null;
        });
        // UNSPECIFIED lets the bar take the full height its entries need.
        bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = bar.getMeasuredHeight();
        // 26 spacings of 10px give the 260px floor for the default entries.
        assertTrue(height >= 26 * 10);
        bar.layout(0, 0, bar.getMeasuredWidth(), height);
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888));
        // Touches are sent only after a layout and a draw, as on screen.
        bar.draw(canvas);

        // DOWN and MOVE on the last row are consumed but report "26:Z" only once; UP returns false
        // and picks nothing even at y 0; a new DOWN at the top picks "0:#".
        assertTrue(bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, height - 1)));
        assertTrue(bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, height - 1)));
        assertFalse(bar.onTouchEvent(touch(MotionEvent.ACTION_UP, 0)));
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        assertEquals(Arrays.asList("26:Z", "0:#"), picked);

        // With only two entries and a redraw, a touch at the old bottom edge adds no pick, so the
        // list still holds two.
        bar.setData(Arrays.asList("X", "Y"));
        bar.draw(canvas);
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, height - 1));
        assertEquals(2, picked.size());
    }

    @Test
    public void barWithoutAttributesSizesToItsDataAndGrowsWithIt() {
        // No attributes are given, so sizes come from the bar's defaults.
        SideNavBar bar = new SideNavBar(RuntimeEnvironment.getApplication());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(unspecified, unspecified);
        int height = bar.getMeasuredHeight();
        assertTrue(bar.getMeasuredWidth() > 0 && height > 0);
        bar.layout(0, 0, bar.getMeasuredWidth(), height);

        List<String> more = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            more.add(String.valueOf(i));
        }
        // Forty entries: setData requests a new layout, and the next measure is taller than with
        // the default data.
        bar.setData(more);
        assertTrue(bar.isLayoutRequested());
        bar.measure(unspecified, unspecified);
        assertTrue(bar.getMeasuredHeight() > height);
    }
}
