/*
 * Turns a non-cyclic wheel picker into a selector for year, month, day, hour or minute, where each
 * entry is a number string followed by a localized unit label. Both constructors apply the same
 * styling. Each set*Data method builds its list and hands it to populate, which installs the
 * selection handler, sets the start position if one is given, swaps the adapter and requests
 * layout. On selection, each callback reads the chosen entry back from the adapter by position and
 * strips the unit label, so listeners receive only the bare value string.
 */
package com.frame.plank.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.util.NumberUtils
import post.DelayedRelayout
import time.DateFormatter
import com.book.find.page.home.ItemSelectedHandler
import com.contrarywind.view.WheelView
import com.frame.plank.R

class SingleWheelView : WheelView {

    companion object {
        /**
         * ZERO is used for the divider width, the divider color and the fallback when a number
         * fails to parse. An Android color int of zero is fully transparent.
         */
        const val ZERO = 0
    }

    /**
     * These labels are lazy, so the string lookup happens on first use rather than during
     * construction.
     */
    private val yearLabel by lazy { context.getString(R.string.plank_year) }

    private val monthLabel by lazy { context.getString(R.string.plank_month) }

    private val dayLabel by lazy { context.getString(R.string.plank_day) }

    private val hourLabel by lazy { context.getString(R.string.plank_hour) }

    private val minuteLabel by lazy { context.getString(R.string.plank_minute) }

    /**
     * Both constructors apply identical styling: no wrap-around, an invisible divider, doubled
     * line spacing, five visible rows, and different colors for the centred and outer text. A
     * change to one constructor must be copied to the other.
     */
    constructor(context: Context) : super(context) {
        //显示循环滚动开关，false，则第一条不会在最后一条显示
        setCyclic(false)
        setLabel("")
        // 设置分割线的粗细
        setDividerWidth(ZERO)
        // 选中上下间距
        setLineSpacingMultiplier(2.0f)
        // 分割线类型
        setDividerType(WheelView.DividerType.FILL)
        // 设置分割线颜色
        setDividerColor(ZERO)
        // 设置选中区域字体颜色
        setTextColorCenter(ContextCompat.getColor(getContext(), R.color.plank_app_text_h1_color))
        // 设置非选中区域字体颜色
        setTextColorOut(ContextCompat.getColor(getContext(), R.color.plank_app_text_h3_color))
        // 可见条目数
        setItemsVisibleCount(5)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        //显示循环滚动开关，false，则第一条不会在最后一条显示
        setCyclic(false)
        setLabel("")
        // 设置分割线的粗细
        setDividerWidth(ZERO)
        // 选中上下间距
        setLineSpacingMultiplier(2.0f)
        // 分割线类型
        setDividerType(WheelView.DividerType.FILL)
        // 设置分割线颜色
        setDividerColor(ZERO)
        // 设置选中区域字体颜色
        setTextColorCenter(ContextCompat.getColor(getContext(), R.color.plank_app_text_h1_color))
        // 设置非选中区域字体颜色
        setTextColorOut(ContextCompat.getColor(getContext(), R.color.plank_app_text_h3_color))
        // 可见条目数
        setItemsVisibleCount(5)
    }

    /**
     * A negative index leaves the current position untouched. The position is applied before the
     * adapter is replaced.
     */
    fun populate(items: List<String>, index: Int, selectedListener: ((Int) -> Unit)?) {
        setOnItemSelectedListener(ItemSelectedHandler(selectedListener, 5))
        if (index >= 0) setCurrentItem(index)
        adapter = StringListAdapter(items)
        requestLayout()
        // A second layout pass is posted 200 ms later, but only when e is non-null.
        if (e != null) postDelayed(DelayedRelayout(this), 200L)
    }

    fun setDayData(year: String, month: String, selectedListener: ((String) -> Unit)?) {
        if (year.isNotEmpty() && month.isNotEmpty()) {
            // Text that fails to parse becomes 0. A month of 0, or any value outside 1..12,
            // matches no branch, so the wheel keeps whatever items it had before.
            val year = NumberUtils.parseIntOr(ZERO, year)
            val month = NumberUtils.parseIntOr(ZERO, month)
            when (month) {
                1, 3, 5, 7, 8, 10, 12 -> {
                    populate(context.resources.getStringArray(R.array.plank_dayMonth_31).map { it + dayLabel }, 0) { position ->
                        val item = getAdapter().getItem(position) as String
                        // The replace call removes every occurrence of the label, so the entry
                        // "15" followed by dayLabel is reported as "15".
                        selectedListener?.invoke(item.replace(dayLabel, ""))
                    }
                }
                2 -> {
                    // 闰年
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        populate(context.resources.getStringArray(R.array.plank_dayMonth_29).map { it + dayLabel }, 0) { position ->
                            val item = getAdapter().getItem(position) as String
                            selectedListener?.invoke(item.replace(dayLabel, ""))
                        }
                    } else {
                        populate(context.resources.getStringArray(R.array.plank_dayMonth_28).map { it + dayLabel }, 0) { position ->
                            val item = getAdapter().getItem(position) as String
                            selectedListener?.invoke(item.replace(dayLabel, ""))
                        }
                    }
                }
                4, 6, 9, 11 -> populate(context.resources.getStringArray(R.array.plank_dayMonth_30).map { it + dayLabel }, 0) { position ->
                    val item = getAdapter().getItem(position) as String
                    selectedListener?.invoke(item.replace(dayLabel, ""))
                }
            }
        }
    }

    fun setHourData(selectedListener: ((String) -> Unit)?) {
        // The 24 entries are not zero-padded, so position 7 reports "7".
        populate((0..23).map { it.toString() + hourLabel }.toList(), 0, selectedListener = { position ->
            val item = getAdapter().getItem(position) as String
            selectedListener?.invoke(item.replace(hourLabel, ""))
        })
    }

    fun setMinuteData(selectedListener: ((String) -> Unit)?) {
        // The 60 entries run 0..59 unpadded, so the position and the reported value are the same
        // number.
        populate((0..59).map { it.toString() + minuteLabel }.toList(), 0, selectedListener = { position ->
            val item = getAdapter().getItem(position) as String
            selectedListener?.invoke(item.replace(minuteLabel, ""))
        })
    }

    fun setMonthData(selectedListener: ((String) -> Unit)?) {
        populate(context.resources.getStringArray(R.array.plank_birthMonth).map { it + monthLabel }.toList(), 0, selectedListener = { position ->
            val item = getAdapter().getItem(position) as String
            selectedListener?.invoke(item.replace(monthLabel, ""))
        })
    }

    fun setYearData(selectedListener: ((String) -> Unit)?) {
        // If the current year fails to parse, endYear becomes 0 and the range 1940..0 is empty,
        // which leaves the wheel with an empty adapter.
        val endYear = NumberUtils.parseIntOr(ZERO, DateFormatter.shared.formatNow("yyyy"))
        val startYear = 1940
        // The list is reversed so the newest year comes first. With an end year N, position 0 is N
        // and the last position is 1940, giving N−1939 entries. Passing -1 keeps the wheel's
        // existing position.
        populate((startYear..endYear).map { it.toString() + yearLabel }.toList().reversed(), -1, { position ->
            val item = getAdapter().getItem(position) as String
            selectedListener?.invoke(item.replace(yearLabel, ""))
        })
    }
}
