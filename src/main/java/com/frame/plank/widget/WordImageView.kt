/*
 * Draws the picture as usual, then the word centred across the view in its bottom padding, with a
 * paint set up once from XML and refreshed on every draw.
 */
package com.frame.plank.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that writes its word (android:contentDescription) in its bottom padding, under the picture, in
 * android:textColor and android:textSize (10sp when not given), made smaller when the button is narrower than the
 * word. The word hides and shows with the button and takes the colour filter the code gives the picture, so the
 * code that clicks, tints, hides or swaps the picture of an ImageView needs no change.
 */
open class WordImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textSize: Float

    init {
        // Sorted as obtainStyledAttributes wants: textSize (0x01010095) before textColor (0x01010098).
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize, android.R.attr.textColor))
        textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics))
        paint.color = a.getColor(1, Color.GRAY)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no description, nothing is drawn beyond the picture.
        val word = contentDescription?.toString() ?: return
        // Copied on each draw, so a tint set later with setColorFilter reaches the word too.
        paint.colorFilter = colorFilter
        paint.textSize = textSize
        val room = width - 2f
        val wide = paint.measureText(word)
        // Shrinks the text to fit one pixel in from each side: a 30px size measuring 147px against
        // a 98px room drops to 20px.
        if (wide > room) paint.textSize = textSize * room / wide
        // Baseline placed so the text's middle sits halfway into the bottom padding; ascent is
        // negative, so subtracting the mean of ascent and descent moves the baseline below that
        // middle.
        val y = height - paddingBottom / 2f - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(word, width / 2f, y, paint)
    }
}
