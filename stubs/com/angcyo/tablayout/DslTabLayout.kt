// Stand-in for DslTabLayout of the angcyo DslTabLayout library (JitPack only, not served here): lays its
// children out side by side as tabs (each its own width, or sharing the width equally when
// tab_item_is_equ_width / tab_item_equ_width_count say so), styles the selected tab's text, draws an
// indicator line under the selected tab, selects one on click and reports the change to its config.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.plank.R

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {

  var tabLayoutConfig: DslTabLayoutConfig? = DslTabLayoutConfig(this)

  /** Index of the selected tab, -1 before any is selected. */
  var currentItemIndex = -1
    private set

  /** Every tab takes an equal share of the width. */
  var itemIsEquWidth = false

  /** Tabs share the width equally once there are at least this many (when > 0). */
  var itemEquWidthCount = -1

  var drawIndicator = true
  var indicatorHeight = (2 * resources.displayMetrics.density).toInt()
  private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    setWillNotDraw(false)
    indicatorPaint.color = context.getColor(R.color.plank_app_common_color)
    val a = context.obtainStyledAttributes(attrs, R.styleable.DslTabLayout)
    itemIsEquWidth = a.getBoolean(R.styleable.DslTabLayout_tab_item_is_equ_width, itemIsEquWidth)
    itemEquWidthCount = a.getInt(R.styleable.DslTabLayout_tab_item_equ_width_count, itemEquWidthCount)
    drawIndicator = a.getBoolean(R.styleable.DslTabLayout_tab_draw_indicator, drawIndicator)
    indicatorPaint.color = a.getColor(R.styleable.DslTabLayout_tab_indicator_color, indicatorPaint.color)
    indicatorHeight = a.getDimensionPixelSize(R.styleable.DslTabLayout_tab_indicator_height, indicatorHeight)
    tabLayoutConfig?.apply {
      tabSelectColor = a.getColor(R.styleable.DslTabLayout_tab_select_color, tabSelectColor)
      tabDeselectColor = a.getColor(R.styleable.DslTabLayout_tab_deselect_color, tabDeselectColor)
      tabTextMinSize = a.getDimension(R.styleable.DslTabLayout_tab_text_min_size, tabTextMinSize)
      tabTextMaxSize = a.getDimension(R.styleable.DslTabLayout_tab_text_max_size, tabTextMaxSize)
    }
    a.recycle()
  }

  fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
    val target = tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }
    target.config()
  }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)
    child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    if (currentItemIndex < 0) setCurrentItem(0, true, false) else styleItem(child, false)
  }

  override fun onViewRemoved(child: View) {
    super.onViewRemoved(child)
    if (childCount == 0) currentItemIndex = -1
  }

  @JvmOverloads
  fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
    if (index !in 0 until childCount) return
    val from = currentItemIndex
    val reselect = from == index
    currentItemIndex = index
    for (i in 0 until childCount) styleItem(getChildAt(i), i == index)
    invalidate()
    if (notify) tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), reselect, fromUser)
  }

  private fun styleItem(child: View, select: Boolean) {
    child.isSelected = select
    tabLayoutConfig?.onUpdateItemStyle(child, indexOfChild(child), select)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val shown = (0 until childCount).count { getChildAt(it).visibility != View.GONE }
    if (itemIsEquWidth || (itemEquWidthCount in 1..shown)) {
      for (i in 0 until childCount) {
        val lp = getChildAt(i).layoutParams as LayoutParams
        lp.width = 0
        lp.weight = 1f
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  /**
   * Only a plain line under the selected tab is drawn, with no movement between tabs, unlike the
   * library's indicator, which animates to the new tab.
   */
  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    val child = if (drawIndicator) getChildAt(currentItemIndex) else null
    if (child == null || child.visibility != View.VISIBLE) return
    val textWidth = (child as? TextView)?.let { it.paint.measureText(it.text.toString()) }
    val width = minOf(textWidth ?: child.width.toFloat(), child.width.toFloat())
    val center = (child.left + child.right) / 2f
    val bottom = (height - paddingBottom).toFloat()
    canvas.drawRect(center - width / 2, bottom - indicatorHeight, center + width / 2, bottom, indicatorPaint)
  }
}
