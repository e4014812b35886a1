package com.frame.plank.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.frame.plank.R
import com.frame.plank.databinding.PlankLayoutExpandableViewBinding

/**
 * Text that folds to collapseLines lines in a list item, with a tip below (tvArrow) that expands
 * and folds it again. With needCollapse false the whole text shows and the tip stays hidden.
 */
class ExpandableTextView4List @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = PlankLayoutExpandableViewBinding.inflate(LayoutInflater.from(context), this)
    private var collapseLines = 3
    private var expandTip: String = ""
    private var collapseTip: String = ""
    private var expanded = false

    var needCollapse = true
        set(value) {
            field = value
            refresh()
        }

    var text: CharSequence?
        get() = binding.tvContent.text
        set(value) = setContent(value)

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        if (a.hasValue(R.styleable.ExpandableTextView_android_textSize)) {
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ExpandableTextView_android_textSize, 0f))
        }
        a.getColorStateList(R.styleable.ExpandableTextView_android_textColor)?.let { binding.tvContent.setTextColor(it) }
        binding.tvContent.setLineSpacing(a.getDimension(R.styleable.ExpandableTextView_android_lineSpacingExtra, 0f), 1f)
        collapseLines = a.getInt(R.styleable.ExpandableTextView_collapseLines, collapseLines)
        expandTip = a.getString(R.styleable.ExpandableTextView_expandTipLabel) ?: "展开"
        collapseTip = a.getString(R.styleable.ExpandableTextView_collapseTipLabel) ?: "收起"
        if (a.hasValue(R.styleable.ExpandableTextView_tipsColor)) {
            binding.tvArrow.setTextColor(a.getColor(R.styleable.ExpandableTextView_tipsColor, 0))
        }
        needCollapse = a.getBoolean(R.styleable.ExpandableTextView_expandable, true)
        val initial = a.getText(R.styleable.ExpandableTextView_android_text)
        a.recycle()
        binding.tvArrow.setOnClickListener {
            expanded = !expanded
            refresh()
        }
        setContent(initial)
    }

    fun setContent(content: CharSequence?) {
        expanded = false
        binding.tvContent.text = content
        refresh()
        // The line count is known only after layout.
        binding.tvContent.post { refresh() }
    }

    fun collapseContent(content: CharSequence?) = setContent(content)

    private fun refresh() {
        val foldable = needCollapse && binding.tvContent.lineCount > collapseLines
        binding.tvContent.maxLines = if (needCollapse && !expanded) collapseLines else Int.MAX_VALUE
        binding.tvArrow.visibility = if (foldable || (needCollapse && expanded)) View.VISIBLE else View.GONE
        binding.tvArrow.text = if (expanded) collapseTip else expandTip
    }
}
