// Stand-in for EasyFloat, the floating-window library the app carries as com.frame.easyfloat (not served by a
// registry). It keeps the members the app calls: `activity.showEasyFloat(tag) { ... }` puts the layout in a window
// of its own over the app (an application overlay, which needs the overlay permission the callers check first),
// the user can drag it within its border, with SidePattern.AutoHorizontal it docks to the nearer side when let go,
// and the callbacks hear of its creation, touches, the end of a drag (with the side) and its removal.
package com.frame.easyfloat

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/** How the window is placed when a drag ends: AutoHorizontal docks it to the nearer side. */
enum class SidePattern { AutoHorizontal }

/** When the window shows: Foreground, over every screen of the app (its owner hides it in the background). */
enum class ShowPattern { Foreground }

/** The callbacks of one window, set in `registerCallback { }`. */
class FloatCallbacks {
  internal var onCreate: ((View) -> Unit)? = null
  internal var onHide: ((View) -> Unit)? = null
  internal var onTouch: ((View, MotionEvent) -> Unit)? = null
  internal var onDragEnd: ((View, FloatWindow.Direction) -> Unit)? = null

  /** The layout has been put on screen; the view is the inflated layout. */
  fun createResult(block: (View) -> Unit) { onCreate = block }

  /** The window has been taken away. */
  fun hide(block: (View) -> Unit) { onHide = block }

  fun touchEvent(block: (View, MotionEvent) -> Unit) { onTouch = block }

  /** A drag ended; the side is the one the window was let go on (and docked to, with AutoHorizontal). */
  fun dragEnd(block: (View, FloatWindow.Direction) -> Unit) { onDragEnd = block }
}

/** What `showEasyFloat` is told: the layout, where it starts, how far it may be dragged, the callbacks. */
class FloatConfig(val floatTag: String) {
  internal var layoutId = 0
  internal var side: SidePattern? = null
  internal var gravity = Gravity.START or Gravity.TOP
  internal var offsetX = 0
  internal var offsetY = 0
  internal var location: Pair<Int, Int>? = null
  internal var borderTop = 0
  internal var borderBottom = Int.MAX_VALUE
  internal val callbacks = FloatCallbacks()

  /** The inflated layout, once shown. */
  var layoutView: View? = null
    internal set

  fun setLayout(layoutId: Int) { this.layoutId = layoutId }
  fun setSidePattern(pattern: SidePattern) { side = pattern }
  /** Foreground is the only pattern: the window is an application overlay, over every screen of the app. */
  @Suppress("UNUSED_PARAMETER")
  fun setShowPattern(pattern: ShowPattern) {}

  /** Starts at this corner of the screen, moved by the offsets (negative y is up). */
  fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) {
    this.gravity = gravity
    this.offsetX = offsetX
    this.offsetY = offsetY
  }

  /** Starts at this point of the screen (x, y of the window's top left). */
  fun setLocation(location: Pair<Int, Int>) { this.location = location }

  /** The window's top stays at or below [top] and its bottom at or above [bottom]. */
  fun setBorder(top: Int, bottom: Int) {
    borderTop = top
    borderBottom = bottom
  }

  fun registerCallback(block: FloatCallbacks.() -> Unit) { callbacks.block() }
}

/** One floating window on screen. */
class FloatWindow internal constructor(val config: FloatConfig, context: Context) {
  enum class Direction { Left, Right }

  private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  private val frame = DragFrame(context)
  private val params = WindowManager.LayoutParams().apply {
    type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    format = PixelFormat.TRANSLUCENT
    width = WindowManager.LayoutParams.WRAP_CONTENT
    height = WindowManager.LayoutParams.WRAP_CONTENT
    gravity = Gravity.START or Gravity.TOP
  }
  private val slop = ViewConfiguration.get(context).scaledTouchSlop
  private var downX = 0f
  private var downY = 0f
  private var startX = 0
  private var startY = 0
  private var dragging = false

  internal fun show() {
    val view = LayoutInflater.from(frame.context).inflate(config.layoutId, frame, false)
    frame.addView(view)
    config.layoutView = view
    val metrics = frame.resources.displayMetrics
    frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val start = config.location ?: run {
      val x = when (config.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
        Gravity.END, Gravity.RIGHT -> metrics.widthPixels - frame.measuredWidth
        Gravity.CENTER_HORIZONTAL -> (metrics.widthPixels - frame.measuredWidth) / 2
        else -> 0
      }
      val y = when (config.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.BOTTOM -> metrics.heightPixels - frame.measuredHeight
        Gravity.CENTER_VERTICAL -> (metrics.heightPixels - frame.measuredHeight) / 2
        else -> 0
      }
      Pair(x + config.offsetX, y + config.offsetY)
    }
    params.x = start.first
    params.y = clampY(start.second, frame.measuredHeight)
    windowManager.addView(frame, params)
    config.callbacks.onCreate?.invoke(view)
  }

  internal fun remove() {
    if (frame.parent != null || frame.isAttachedToWindow) windowManager.removeViewImmediate(frame)
    config.layoutView?.let { config.callbacks.onHide?.invoke(it) }
  }

  private fun clampY(y: Int, height: Int): Int =
    y.coerceAtMost(config.borderBottom - height).coerceAtLeast(config.borderTop)

  /** Follows a touch on the window; true while it is being dragged. */
  private fun onTouch(event: MotionEvent): Boolean {
    config.callbacks.onTouch?.invoke(frame, event)
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = event.rawX
        downY = event.rawY
        startX = params.x
        startY = params.y
        dragging = false
      }
      MotionEvent.ACTION_MOVE -> {
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        if (!dragging && abs(dx) + abs(dy) > slop) dragging = true
        if (dragging) {
          params.x = startX + dx.toInt()
          params.y = clampY(startY + dy.toInt(), frame.height)
          windowManager.updateViewLayout(frame, params)
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
        val screenWidth = frame.resources.displayMetrics.widthPixels
        val direction = if (params.x + frame.width / 2 < screenWidth / 2) Direction.Left else Direction.Right
        if (config.side == SidePattern.AutoHorizontal) {
          params.x = if (direction == Direction.Left) 0 else screenWidth - frame.width
          windowManager.updateViewLayout(frame, params)
        }
        dragging = false
        config.callbacks.onDragEnd?.invoke(frame, direction)
        return true
      }
    }
    return dragging
  }

  /** Holds the layout and takes the touch from its clickable views once the finger moves. */
  private inner class DragFrame(context: Context) : FrameLayout(context) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = onTouch(event)

    override fun onTouchEvent(event: MotionEvent): Boolean {
      onTouch(event)
      return true
    }
  }
}

/** The windows on screen, by tag. */
object FloatingWindowManager {
  internal val windows = HashMap<String, FloatWindow>()

  fun dismiss(tag: String) {
    windows.remove(tag)?.remove()
  }
}

/** Shows a floating window under [tag] (one with the same tag is taken away first) and returns it. */
fun Activity.showEasyFloat(tag: String, block: FloatConfig.() -> Unit): FloatWindow {
  FloatingWindowManager.dismiss(tag)
  val window = FloatWindow(FloatConfig(tag).apply(block), applicationContext)
  window.show()
  FloatingWindowManager.windows[tag] = window
  return window
}
