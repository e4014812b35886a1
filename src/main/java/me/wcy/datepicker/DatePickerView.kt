/*
 * Builds a horizontal row of five wheel pickers for year, month, day, hour and minute, and keeps
 * the selection in fields. The init block reads the highlight colour and date type from XML
 * attributes and fills each wheel around the current time. It also hides the columns the date type
 * does not use and wires listeners that only update the fields. A change of year or month rebuilds
 * the day wheel through updateDays so that it matches that month's length. getSelectedDate turns
 * the fields the date type shows into epoch milliseconds through a chain of Calendar extensions.
 */
package me.wcy.datepicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import me.wcy.datepicker.databinding.WcyDatePickerViewBinding
import java.util.Calendar
import kotlin.math.min

class DatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the wheels already exist when init configures them.
     */
    private val binding: WcyDatePickerViewBinding = WcyDatePickerViewBinding.inflate(LayoutInflater.from(context), this)

    /** 选中项高亮色 */
    private var highlightColor: Int? = null

    /** 日期类型 */
    private var dateType: DateType? = null

    /** 可选范围 */
    private var range: Pair<Int, Int>? = null

    /** 年 */
    private var year: Int = 0

    /** 月 */
    private var month: Int = 0

    /** 日 */
    private var day: Int = 0

    /** 时 */
    private var hour: Int = 0

    /** 分 */
    private var minute: Int = 0

    init {
        orientation = HORIZONTAL

        val ta = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView)
        highlightColor = ta.getColor(R.styleable.DatePickerView_dpvHighlightColor, Color.BLACK)
        val dateTypeValue = ta.getInt(R.styleable.DatePickerView_dpvDateType, DateType.YMDHM.id)
        // An attribute id that matches no DateType falls back to YMDHM instead of failing.
        dateType = DateType.values().firstOrNull { it.id == dateTypeValue } ?: DateType.YMDHM
        ta.recycle()

        val cal = Calendar.getInstance()
        this.range = range
        year = Calendar.getInstance().get(Calendar.YEAR)
        // range is still null here, so the year list spans five years either side of the current
        // year, which gives 11 entries.
        val startYear = range?.first ?: (year - 5)
        val endYear = range?.second ?: (year + 5)
        val startTime = startYear
        val endTime = endYear
        // 设置年份列表
        require(!(startTime > endTime)) { "开始年份不能大于结束年份" }
        val yearList = ArrayList<String>()
        for (i in startTime..endTime) {
            yearList.add(i.toString())
        }
        // setSelected takes a label, so the list must be set first and the value padded to match
        // one of its strings.
        binding.pvYear.setData(yearList)
        // If the current year falls outside the list, the last entry is selected instead.
        year = if (startTime <= year && endTime >= year) year else endTime
        binding.pvYear.setSelected(year.padZero(4))
        // 设置月份列表
        month = cal.get(Calendar.MONTH) + 1
        // Produces the labels "01" through "12"; the receiver value does not affect the list.
        binding.pvMonth.setData(month.toDateList(12, 1))
        binding.pvMonth.setSelected(month.padZero(2))
        // 设置天数列表
        day = cal.get(Calendar.DAY_OF_MONTH)
        // Builds the day list for this year and month and clamps day; for example, today being the
        // 31st in a 30-day month selects 30.
        updateDays(year, month)
        // 设置时列表
        hour = cal.get(Calendar.HOUR_OF_DAY)
        // Produces the labels "00" through "23".
        binding.pvHour.setData(hour.toDateList(24, 0))
        binding.pvHour.setSelected(hour.padZero(2))
        // 设置分列表
        minute = cal.get(Calendar.MINUTE)
        // Produces the labels "00" through "59".
        binding.pvMinute.setData(minute.toDateList(60, 0))
        binding.pvMinute.setSelected(minute.padZero(2))

        // 设置单、双列、隐藏项
        when (dateType) {
            // In date-only mode the hour and minute wheels are hidden.
            DateType.YMD -> {
                binding.pvHour.visibility = View.GONE
                binding.pvMinute.visibility = View.GONE
            }
            // In time-only mode the three date wheels are hidden.
            DateType.HM -> {
                binding.pvYear.visibility = View.GONE
                binding.pvMonth.visibility = View.GONE
                binding.pvDay.visibility = View.GONE
            }
            else -> {
                ((binding.pvYear.layoutParams) as LayoutParams).weight = 1.67f
            }
        }

        // 设置选中项高亮色
        val color = highlightColor ?: Color.BLACK
        // All five wheels get the same colour, including hidden ones.
        binding.pvYear.setHighlightColor(color)
        binding.pvMonth.setHighlightColor(color)
        binding.pvDay.setHighlightColor(color)
        binding.pvHour.setHighlightColor(color)
        binding.pvMinute.setHighlightColor(color)

        binding.pvYear.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(index: Int, data: String?) {
                // The year is parsed from its label because its list does not start at a fixed
                // number, unlike month and day.
                year = data!!.toInt()
                updateDays(year, month)
            }
        })
        binding.pvMonth.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(index: Int, data: String?) {
                // Index 0 is "01", so index + 1 is the 1-based month that updateDays expects.
                month = index + 1
                updateDays(year, month)
            }
        })
        binding.pvDay.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(index: Int, data: String?) {
                // The day list starts at "01", so index 3 means day 4.
                day = index + 1
            }
        })
        binding.pvHour.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(index: Int, data: String?) {
                // The hour and minute lists start at "00", so the index is the value itself.
                hour = index
            }
        })
        binding.pvMinute.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelSelected(index: Int, data: String?) {
                minute = index
            }
        })
    }

    // 更新天数选择列表
    private fun updateDays(year: Int, month: Int) {
        val cal = Calendar.getInstance()
        // Day is set to 1 before year and month, so a kept day of 31 cannot roll a shorter month
        // into the next one before getActualMaximum runs.
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] = year
        // Calendar months are 0-based, so the stored 1-based month is reduced by one.
        cal[Calendar.MONTH] = month - 1
        val maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Rebuilds the labels from "01" up to the month length, for example "29" for a leap-year
        // February.
        binding.pvDay.setData(maxDays.toDateList(maxDays, 1))
        // The kept day is clamped to the new month length before it is reselected.
        day = min(day, maxDays)
        binding.pvDay.setSelected(day.padZero(2))
    }

    /**
     * 获取选中时间（毫秒）
     */
    fun getSelectedDate(): Long {
        // Fields that the date type hides are never set. Because the Calendar starts cleared, an
        // HM result carries the epoch date in the default time zone.
        return when (dateType) {
            DateType.YMD -> year.year().month(month).day(day).toMillis()
            DateType.HM -> hour.hour(minute).toMillis()
            else -> year.year().month(month).day(day).hour(hour).minute(minute).toMillis()
        }
    }

    companion object {
        /**
         * Left-pads with zeros up to length and leaves longer numbers unchanged; for example,
         * 7.padZero(2) gives "07".
         */
        private fun Int.padZero(length: Int): String {
            var data = this.toString()
            while (data.length < length) {
                data = "0$data"
            }
            return data
        }

        /**
         * Returns size labels counting up from start, each padded to at least two digits; the
         * receiver is not read.
         */
        private fun Int.toDateList(size: Int, start: Int): ArrayList<String> {
            val list = ArrayList<String>()
            for (i in 0 until size) {
                list.add((i + start).padZero(2))
            }
            return list
        }

        /**
         * Starts from a cleared Calendar so unset fields take the cleared defaults rather than the
         * current time. It converts the 1-based month to Calendar's 0-based one.
         */
        private fun Int?.year(
            month: Int? = null,
            day: Int? = null,
            hour: Int? = null,
            minute: Int? = null
        ): Calendar {
            val cal = Calendar.getInstance()
            cal.clear()
            this?.let { cal[Calendar.YEAR] = it }
            month?.let { cal[Calendar.MONTH] = it - 1 }
            day?.let { cal[Calendar.DAY_OF_MONTH] = it }
            hour?.let { cal[Calendar.HOUR_OF_DAY] = it }
            minute?.let { cal[Calendar.MINUTE] = it }
            return cal
        }

        /**
         * Each helper in this chain sets its own field when it is non-null and passes the rest
         * down, ending at minute.
         */
        private fun Calendar.month(
            month: Int? = null,
            day: Int? = null,
            hour: Int? = null,
            minute: Int? = null
        ): Calendar = this.apply { month?.let { it1 -> this[Calendar.MONTH] = it1 - 1 } }.day(day, hour, minute)

        private fun Calendar.day(
            day: Int? = null,
            hour: Int? = null,
            minute: Int? = null
        ): Calendar = this.apply {
            day?.let { it1 -> this[Calendar.DAY_OF_MONTH] = it1 }
        }.hour(hour, minute)

        private fun Calendar.hour(
            hour: Int? = null, minute: Int? = null
        ): Calendar = this.apply {
            hour?.let { it1 -> this[Calendar.HOUR_OF_DAY] = it1 }
        }.minute(minute)

        private fun Calendar.minute(minute: Int? = null): Calendar = this.apply {
            minute?.let { it1 -> this[Calendar.MINUTE] = it1 }
        }

        private fun Calendar.toMillis(): Long = this.timeInMillis

        /**
         * Entry point for time-only values: it clears a new Calendar and sets only the hour and
         * minute.
         */
        private fun Int?.hour(minute: Int? = null): Calendar = Calendar.getInstance().apply { clear() }.hour(this, minute)


    }


}
