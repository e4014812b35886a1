/*
 * Reads its sizes, colours and starting rating from XML and builds one star outline that every
 * star reuses; onMeasure sizes the row from starNum, starSize and starGap, and onDraw paints each
 * star in the off colour, then clips the lit colour to its filled part.
 */
package com.frame.plank.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.frame.plank.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Row of starNum stars of starSize with starGap between them; the first `rating` stars are drawn
 * in starColor (a fraction fills part of a star) and the rest in defaultStarColor.
 */
class StarRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val starNum: Int
    private val starSize: Float
    private val starGap: Float
    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    var rating: Float = 0f
        set(value) {
            // Clamped to 0..starNum: with five stars, 7 becomes 5 and -1 becomes 0. starNum must
            // be read before rating is set in init, because the clamp uses it.
            field = value.coerceIn(0f, starNum.toFloat())
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar)
        starNum = a.getInt(R.styleable.StarRatingBar_starNum, 5)
        starSize = a.getDimension(R.styleable.StarRatingBar_starSize, 16 * density)
        starGap = a.getDimension(R.styleable.StarRatingBar_starGap, 4 * density)
        onPaint.color = a.getColor(R.styleable.StarRatingBar_starColor, Color.parseColor("#FFB400"))
        offPaint.color = a.getColor(R.styleable.StarRatingBar_defaultStarColor, Color.parseColor("#E5E5E5"))
        rating = a.getFloat(R.styleable.StarRatingBar_rating, 0f)
        a.recycle()
        // Five-point star inside a starSize square.
        val r = starSize / 2
        // Ten points alternate between the outer radius and 0.45 of it, 36 degrees apart starting
        // straight up, so point 0 is the top tip at (r, 0).
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) r else r * 0.45f
            val angle = Math.toRadians(-90.0 + i * 36)
            val x = r + radius * cos(angle).toFloat()
            val y = r + radius * sin(angle).toFloat()
            if (i == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: five 16dp stars with 4dp gaps give 80 + 16 = 96dp plus padding; coerceAtLeast
        // keeps a zero-star row from taking a negative gap.
        val w = (starNum * starSize + (starNum - 1).coerceAtLeast(0) * starGap).toInt() + paddingLeft + paddingRight
        val h = starSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until starNum) {
            val left = paddingLeft + i * (starSize + starGap)
            canvas.save()
            canvas.translate(left, paddingTop.toFloat())
            canvas.drawPath(star, offPaint)
            // How much of star i is lit: rating 3.5 gives stars 0 to 2 a fill of 1, star 3 a fill
            // of 0.5 (its left half), and star 4 a fill of 0.
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, starSize * fill, starSize)
                canvas.drawPath(star, onPaint)
            }
            canvas.restore()
        }
    }
}
