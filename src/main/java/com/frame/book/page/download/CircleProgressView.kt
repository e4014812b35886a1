/*
 * setProgress and setDownload only store their values and call invalidate. onDraw sizes the ring
 * and the mark from the current width and height on every pass, so the view scales to any size.
 */
package com.frame.book.page.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Round progress: a ring filled by progress/max, with a pause mark in the middle while the
 * download (or playback) runs and a play mark while it is paused.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0
    /**
     * While max is 0, as it starts, no arc is drawn, which also avoids dividing by zero.
     */
    private var max = 0
    private var running = false
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Two density-independent pixels, for example 6px at density 3.
        strokeWidth = 2 * density
        color = Color.parseColor("#E5E5E5")
    }
    private val progressPaint = Paint(trackPaint).apply { color = Color.parseColor("#2B9F78") }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2B9F78") }
    private val ring = RectF()
    private val mark = Path()

    fun setProgress(progress: Int, max: Int) {
        this.progress = progress
        this.max = max
        invalidate()
    }

    fun setChapterNumber(success: Int, total: Int) = setProgress(success, total)

    fun setDownload(running: Boolean) {
        this.running = running
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by the whole stroke width keeps
        // it inside the view bounds.
        val inset = trackPaint.strokeWidth
        ring.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(ring, trackPaint)
        if (max > 0) {
            // progress is clamped to 0..max. With 3 of 12 the sweep is 90 degrees, from the top to
            // three o'clock; a value above max draws a full ring.
            canvas.drawArc(ring, -90f, 360f * progress.coerceIn(0, max) / max, false, progressPaint)
        }
        val cx = width / 2f
        val cy = height / 2f
        // The mark's half-size is a sixth of the shorter side: a 48px view gives r = 8 and a mark
        // 16px tall.
        val r = minOf(width, height) / 6f
        if (running) {
            // Two bars, each 2r/3 wide, with a 2r/3 gap between them.
            canvas.drawRect(cx - r, cy - r, cx - r / 3, cy + r, markPaint)
            canvas.drawRect(cx + r / 3, cy - r, cx + r, cy + r, markPaint)
        } else {
            mark.reset()
            mark.moveTo(cx - r * 0.7f, cy - r)
            mark.lineTo(cx + r, cy)
            mark.lineTo(cx - r * 0.7f, cy + r)
            mark.close()
            canvas.drawPath(mark, markPaint)
        }
    }
}
