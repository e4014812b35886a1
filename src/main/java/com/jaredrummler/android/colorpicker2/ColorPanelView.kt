package com.jaredrummler.android.colorpicker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Swatch of one color with a border: a rectangle, or a circle when cpv_colorShape is 1.
 */
class ColorPanelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : View(context, attrs) {

  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
  private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val circle: Boolean

  var color: Int = Color.BLACK
    set(value) {
      field = value
      colorPaint.color = value
      invalidate()
    }

  init {
    val a = context.obtainStyledAttributes(attrs, R.styleable.ColorPanelView)
    borderPaint.color = a.getColor(R.styleable.ColorPanelView_cpv_borderColor, 0xFF6E6E6E.toInt())
    circle = a.getInt(R.styleable.ColorPanelView_cpv_colorShape, 0) == 1
    a.recycle()
    borderPaint.strokeWidth = resources.displayMetrics.density
    colorPaint.color = color
  }

  override fun onDraw(canvas: Canvas) {
    val inset = borderPaint.strokeWidth
    if (circle) {
      val r = minOf(width, height) / 2f - inset
      canvas.drawCircle(width / 2f, height / 2f, r, colorPaint)
      canvas.drawCircle(width / 2f, height / 2f, r, borderPaint)
    } else {
      canvas.drawRect(inset, inset, width - inset, height - inset, colorPaint)
      canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint)
    }
  }
}
