/*
 * Holds the pick as HSV plus a separate alpha, and color rebuilds the ARGB value from both on
 * every read. onSizeChanged splits the padded area into the square on the left and the hue bar on
 * the right. onDraw paints both areas from hsv and marks the pick. onTouchEvent maps touches back
 * into hsv and tells the listener. setColor is the way in from outside.
 */
package com.jaredrummler.android.colorpicker2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Color picker: a saturation/value square with a hue bar on its right. Touching either moves
 * the pick and reports the new color to the listener.
 */
class ColorPickerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : View(context, attrs) {

  /** Listener of color changes. */
  interface b_2 {
    fun b(color: Int)
  }

  private val hsv = floatArrayOf(0f, 0f, 0f)
  /**
   * Kept apart from hsv, which has no alpha. setColor sets it, and touches never change it.
   */
  private var alpha = 0xFF
  private var listener: b_2? = null
  private val density = resources.displayMetrics.density
  private val svRect = RectF()
  private val hueRect = RectF()
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 2 * density
  }
  /**
   * The area grabbed at ACTION_DOWN. A drag keeps editing that area even after it leaves it. Null
   * means the gesture began outside both areas.
   */
  private var touching: RectF? = null

  init {
    val a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView)
    markPaint.color = a.getColor(R.styleable.ColorPickerView_cpv_sliderColor, 0xFFBDBDBD.toInt())
    a.recycle()
  }

  val color: Int
    get() = Color.HSVToColor(alpha, hsv)

  fun setOnColorChangedListener(listener: b_2?) {
    this.listener = listener
  }

  /** Moves the pick to [color]; with [callback] the listener hears of it. */
  fun setColor(color: Int, callback: Boolean) {
    alpha = Color.alpha(color)
    Color.colorToHSV(color, hsv)
    invalidate()
    if (callback) listener?.b(this.color)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    val gap = 8 * density
    val hueWidth = 24 * density
    // For example, with width 400, no padding and density 2, the hue bar spans 352 to 400 and the
    // square ends at 336.
    svRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), w - paddingRight - hueWidth - gap, h - paddingBottom.toFloat())
    hueRect.set(w - paddingRight - hueWidth, paddingTop.toFloat(), w - paddingRight.toFloat(), h - paddingBottom.toFloat())
  }

  override fun onDraw(canvas: Canvas) {
    // Skips drawing before layout, or when the view is too narrow to leave room for the square.
    if (svRect.width() <= 0f || svRect.height() <= 0f) return
    val pure = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
    // The white-to-hue gradient across gives saturation. The transparent-to-black layer drawn over
    // it then darkens toward the bottom to give value.
    paint.shader = LinearGradient(svRect.left, 0f, svRect.right, 0f, Color.WHITE, pure, Shader.TileMode.CLAMP)
    canvas.drawRect(svRect, paint)
    paint.shader = LinearGradient(0f, svRect.top, 0f, svRect.bottom, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
    canvas.drawRect(svRect, paint)
    // Seven stops at hues 360, 300 and so on down to 0, from top to bottom. Red sits at both ends,
    // and hue 360 is at the top, matching hy.
    val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(360f - it * 60f, 1f, 1f)) }
    paint.shader = LinearGradient(0f, hueRect.top, 0f, hueRect.bottom, hues, null, Shader.TileMode.CLAMP)
    canvas.drawRect(hueRect, paint)
    paint.shader = null
    // Saturation runs left to right, and value runs from 1 at the top to 0 at the bottom, the
    // inverse of the touch mapping.
    val x = svRect.left + hsv[1] * svRect.width()
    val y = svRect.top + (1f - hsv[2]) * svRect.height()
    canvas.drawCircle(x, y, 6 * density, markPaint)
    val hy = hueRect.top + (1f - hsv[0] / 360f) * hueRect.height()
    canvas.drawRect(hueRect.left, hy - 2 * density, hueRect.right, hy + 2 * density, markPaint)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      // A down outside both areas leaves touching null. The method then returns false, so the rest
      // of that gesture is not delivered.
      MotionEvent.ACTION_DOWN -> touching = when {
        svRect.contains(event.x, event.y) -> svRect
        hueRect.contains(event.x, event.y) -> hueRect
        else -> null
      }
      // Ends the drag without changing the pick.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        touching = null
        return true
      }
    }
    val area = touching ?: return false
    // Fractions are clamped, so dragging past an edge pins at 0 or 1. For example, a touch 30 px
    // into a 120 px bar gives fy 0.25, and hue becomes 270.
    val fx = ((event.x - area.left) / area.width()).coerceIn(0f, 1f)
    val fy = ((event.y - area.top) / area.height()).coerceIn(0f, 1f)
    if (area === svRect) {
      hsv[1] = fx
      hsv[2] = 1f - fy
    } else {
      hsv[0] = 360f * (1f - fy)
    }
    invalidate()
    // The listener hears every move, not only the release.
    listener?.b(color)
    return true
  }
}
