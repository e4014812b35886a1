package com.frame.plank.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.frame.plank.R
import com.frame.plank.databinding.PlankViewBookNameBinding

/**
 * Book title with a type tag after it: the tag shows only for audio books (bookType 1, see
 * BookShelfData.isAudioBook).
 */
class BookNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = PlankViewBookNameBinding.inflate(LayoutInflater.from(context), this, true)

    var bookName: String? = null
        set(value) {
            field = value
            binding.tvBookName.text = value
        }

    var bookType: Int = -1
        set(value) {
            field = value
            binding.tvBookType.visibility = if (value == 1) View.VISIBLE else View.GONE
        }

    var text: CharSequence?
        get() = binding.tvBookName.text
        set(value) {
            bookName = value?.toString()
        }

    var maxWidth: Int
        get() = binding.tvBookName.maxWidth
        set(value) {
            binding.tvBookName.maxWidth = value
        }

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.BookNameView)
        if (a.hasValue(R.styleable.BookNameView_bookNameTextSize)) {
            binding.tvBookName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.BookNameView_bookNameTextSize, binding.tvBookName.textSize)
            )
        }
        a.recycle()
        binding.tvBookType.text = "听书"
        bookType = -1
    }
}
