/*
 * Keeps the shared divider rules, while subclasses choose the side. getItemOffsets reserves space
 * through setOffset and onDraw paints the rect from dividerBounds, and both skip the rows that
 * hasDivider rejects. The builder is self-typed, so its setters return the subclass builder and
 * chain straight into its build.
 */
package com.dorvilin.ui.adapter.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider drawn between list rows: a line of [Builder.size] pixels in [Builder.color], inset by the
 * start/end margins. The last row gets no divider unless [Builder.showLastDivider] is set.
 */
abstract class FlexibleDividerDecoration(builder: Builder<*>) : RecyclerView.ItemDecoration() {

  protected val size = builder.sizePx
  protected val marginStart = builder.marginStartPx
  protected val marginEnd = builder.marginEndPx
  private val showLastDivider = builder.showLastDivider
  /**
   * FILL paints the whole rect that dividerBounds returns.
   */
  protected val paint = Paint().apply { color = builder.colorValue; style = Paint.Style.FILL }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    // Rows without an adapter position, such as ones being removed, get no space.
    if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) return
    setOffset(outRect)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // A transparent color skips drawing but still reserves the space in getItemOffsets.
    if (paint.color == Color.TRANSPARENT) return
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      val position = parent.getChildAdapterPosition(child)
      if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) continue
      c.drawRect(dividerBounds(parent, child), paint)
    }
  }

  private fun hasDivider(position: Int, parent: RecyclerView): Boolean {
    val count = parent.adapter?.itemCount ?: 0
    // With 5 items, positions 0 to 3 get a divider and 4 does not. With no adapter the count is 0,
    // so no row gets one unless showLastDivider is set.
    return showLastDivider || position < count - 1
  }

  protected abstract fun setOffset(outRect: Rect)

  protected abstract fun dividerBounds(parent: RecyclerView, child: View): Rect

  @Suppress("UNCHECKED_CAST")
  abstract class Builder<B : Builder<B>>(protected val context: Context) {
    /**
     * Defaults are a 2 px light gray line with no margins.
     */
    internal var sizePx = 2
    internal var colorValue = Color.LTGRAY
    internal var marginStartPx = 0
    internal var marginEndPx = 0
    var showLastDivider = false

    fun size(px: Int): B { sizePx = px; return this as B }

    fun sizeResId(resId: Int): B = size(context.resources.getDimensionPixelSize(resId))

    fun color(color: Int): B { colorValue = color; return this as B }

    fun colorResId(resId: Int): B = color(ContextCompat.getColor(context, resId))

    /**
     * The two margins are set only together, each from a dimension resource.
     */
    fun marginResId(startResId: Int, endResId: Int): B {
      marginStartPx = context.resources.getDimensionPixelSize(startResId)
      marginEndPx = context.resources.getDimensionPixelSize(endResId)
      return this as B
    }

    fun showLastDivider(): B { showLastDivider = true; return this as B }
  }
}
