/*
 * Keeps the sweep moving by re-invalidating itself from onDraw on each animation frame while
 * loading is set. setAutoLoading(false) ends the loop because the next onDraw returns early.
 */
package com.frame.book.page.search.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Thin bar under the search box: while a search runs a segment sweeps across it, otherwise it
 * draws nothing.
 */
class RefreshProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var loading = false
    private var offset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2B9F78") }

    fun setAutoLoading(loading: Boolean) {
        this.loading = loading
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!loading || width == 0) return
        // Example with width 300: the segment is 100 wide, it steps 5 per frame, and offset wraps
        // at 400. A sweep therefore takes 80 frames, with the segment entering from the left edge
        // and leaving fully past the right.
        val segment = width / 3f
        canvas.drawRect(offset - segment, 0f, offset, height.toFloat(), paint)
        offset = (offset + width / 60f) % (width + segment)
        postInvalidateOnAnimation()
    }
}
