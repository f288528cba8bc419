/*
 * Smooth scroller that brings the target item to the start edge of the list and scrolls at a
 * fixed, very fast rate.
 */
package com.lib.base.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    /**
     * The value is milliseconds per pixel, the same on every display, so 1000 px takes about 10
     * ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: android.util.DisplayMetrics?): Float {
        return 0.01f // 调整这个值来控制滚动速度，值越小，滚动越快
    }
}
