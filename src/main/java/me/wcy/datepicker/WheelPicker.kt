/*
 * Wraps WheelView for the date picker. The texts are kept beside the adapter so that a selected
 * index can be mapped back to its text.
 */
package me.wcy.datepicker

import android.content.Context
import android.util.AttributeSet
import com.contrarywind.view.WheelView
import com.frame.plank.widget.StringListAdapter

/** One column of the DatePickerView: a wheel over a list of texts that reports the index and text chosen. */
class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelView(context, attrs) {

    interface OnWheelChangeListener {
        fun onWheelSelected(index: Int, data: String?)
    }

    private var data: List<String> = emptyList()

    init {
        // Not cyclic, so the wheel stops at its first and last entry.
        setCyclic(false)
    }

    fun setData(list: List<String>) {
        data = list
        adapter = StringListAdapter(list)
        requestLayout()
    }

    /** Selects the entry equal to [item]; an item not in the list leaves the selection as it is. */
    fun setSelected(item: String) {
        // indexOf finds the first equal string, so when the list has duplicates the earliest one
        // is selected.
        val index = data.indexOf(item)
        if (index >= 0) currentItem = index
    }

    fun setHighlightColor(color: Int) = setTextColorCenter(color)

    fun setOnWheelChangeListener(listener: OnWheelChangeListener) =
        setOnItemSelectedListener { index -> listener.onWheelSelected(index, data.getOrNull(index)) }
}
