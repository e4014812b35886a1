/*
 * Draws a line-spacing icon: three, four or five horizontal lines spread evenly between 25% and
 * 75% of the view's height, each inset 20% of the width from both sides. The line count comes from
 * the book_spaceSize XML attribute, read once in the constructor. The color is picked from the
 * selected state on every draw, and setSelected forces a redraw so that a change shows at once.
 * onSizeChanged caches the size that drawSpaceLines uses.
 */
package com.frame.book.reader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.frame.book.R.styleable
import com.frame.plank.R
import util.dimen2px

class PageSpaceView : View {

    private var viewWidth = 0f
    private var viewHeight = 0f

    private val normalColor: Int by lazy { ContextCompat.getColor(context, R.color.plank_app_text_h1_color) }
    private val selectColor: Int by lazy { ContextCompat.getColor(context, R.color.plank_app_common_color) }

    /**
     * Attribute values 1, 2 and 3 select five, four and three lines; onDraw's when has no other
     * branch, so any other value draws no lines.
     */
    private val sizeFive = 1
    private val sizeFour = 2
    private val sizeThree = 3

    private var spaceSize = sizeFive

    private val strokeWidth = dimen2px(R.dimen.px_2)
    private val paint by lazy {
        Paint().apply {
            // The qualified this is needed because inside apply a bare strokeWidth would name the
            // Paint's own property, not the view's pixel width.
            strokeWidth = this@PageSpaceView.strokeWidth.toFloat()
            isAntiAlias = true
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The typed array is recycled after the single read; with a null context nothing is read
        // and spaceSize stays at five lines.
        context?.obtainStyledAttributes(attrs, styleable.book_PageSpaceView)?.apply {
            spaceSize = getInt(styleable.book_PageSpaceView_book_spaceSize, sizeFive)
        }?.recycle()
    }

    fun drawSpaceLines(canvas: Canvas?, spaceCount: Int) {
        val xStart = (viewWidth * 0.2).toFloat()
        val xEnd = viewWidth - xStart

        val yStart = (viewHeight * 0.25).toFloat()
        val yEnd = (viewHeight * 0.75).toFloat()

        // Spreads the free height evenly over the spaceCount - 1 gaps, for example height 100
        // gives yStart 25 and yEnd 75, and with strokeWidth 2 and five lines the gap is (50 - 10)
        // / 4 = 10, so the lines sit at 25, 37, 49, 61 and 73.
        val gap = (yEnd - yStart - strokeWidth * spaceCount) / (spaceCount - 1)
        for (i in 0 until spaceCount) {
            val bottom = i * gap + yStart + strokeWidth * i
            canvas?.drawLine(xStart, bottom, xEnd, bottom, paint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = if (isSelected) {
            selectColor
        } else {
            normalColor
        }
        paint.style = Paint.Style.STROKE
        when (spaceSize) {
            sizeFive -> drawSpaceLines(canvas, 5)
            sizeFour -> drawSpaceLines(canvas, 4)
            sizeThree -> drawSpaceLines(canvas, 3)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

}
