/*
 * Item decoration that gives every grid cell the same bottom and left gap, except the left gap of
 * the first column.
 */
package com.book.find.page.forum.send

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 网格间距：每项左、下留 [spacing]，第一列左边距为 0。 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    private val spanCount = 3

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.bottom = spacing
        outRect.left = spacing
        // The column is taken as the layout position modulo a fixed 3, whatever span the layout
        // manager uses: position 3 gets left 0, position 4 gets left = spacing.
        val position = parent.getChildLayoutPosition(view)

        // 第一列左边距设为 0
        if (position % spanCount == 0) {
            outRect.left = 0
        }
    }
}
