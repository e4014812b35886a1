/*
 * Places the divider under each row: the offset adds size below it. The rect starts at the row's
 * bottom plus its bottom margin and spans the list's width inside padding and margins.
 */
package com.dorvilin.ui.adapter.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines below the rows of a vertical list, inset left and right by the margins.
 */
class HorizontalDividerItemDecoration(builder: Builder) : FlexibleDividerDecoration(builder) {

  override fun setOffset(outRect: Rect) {
    // Only the bottom is reserved, so the gap matches the drawn height.
    outRect.set(0, 0, 0, size)
  }

  override fun dividerBounds(parent: RecyclerView, child: View): Rect {
    val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
    return Rect(parent.paddingLeft + marginStart, top, parent.width - parent.paddingRight - marginEnd, top + size)
  }

  class Builder(context: Context) : FlexibleDividerDecoration.Builder<Builder>(context) {
    fun build() = HorizontalDividerItemDecoration(this)
  }
}
