/*
 * Places the divider right of each row: the offset adds size at its right. The rect starts at the
 * row's right edge plus its right margin and spans the list's height inside padding. marginStart
 * insets the top and marginEnd the bottom.
 */
package com.dorvilin.ui.adapter.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines right of the rows of a horizontal list, inset top and bottom by the margins.
 */
class VerticalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {

  override fun setOffset(outRect: Rect) {
    // Only the right side is reserved, so the gap matches the drawn width.
    outRect.set(0, 0, size, 0)
  }

  override fun dividerBounds(parent: RecyclerView, child: View): Rect {
    val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
    return Rect(left, parent.paddingTop + marginStart, left + size, parent.height - parent.paddingBottom - marginEnd)
  }

  class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
    fun build() = VerticalDividerItemDecoration(this)
  }
}
