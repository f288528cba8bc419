/*
 * Adds fixed gaps around every RecyclerView item, except that the item at adapter position 0 gets
 * no top gap. The constructor values are converted through DimensionUtils.dp2px.
 */
package com.lib.base.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.web.DimensionUtils

class SpacesItemDecoration(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    var spaceLeft = DimensionUtils.dp2px(left)
    var spaceTop = DimensionUtils.dp2px(top)
    var spaceRight = DimensionUtils.dp2px(right)
    var spaceBottom = DimensionUtils.dp2px(bottom)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position, so
        // such views still get the top gap.
        val position = parent.getChildAdapterPosition(view)
        outRect.left = spaceLeft
        outRect.right = spaceRight
        outRect.bottom = spaceBottom
        // 第一个item不设置顶部间隔
        if (position != 0) {
            outRect.top = spaceTop
        }
    }
}
