package com.frame.fengshen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenLayoutSourceInputBinding

/**
 * One rule row of the source editor: a title (input_title, with input_subTitle after it), the
 * rule text or input_hint while it is empty, and an about icon. Tapping the text opens the
 * editor set with setContentClick; the icon runs setAboutClick.
 */
class SourceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = FengshenLayoutSourceInputBinding.inflate(LayoutInflater.from(context), this, true)

    var content: String = ""
        set(value) {
            field = value
            binding.tvContent.text = value
        }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.SourceInputView)
        val title = a.getString(R.styleable.SourceInputView_input_title).orEmpty()
        val subTitle = a.getString(R.styleable.SourceInputView_input_subTitle).orEmpty()
        binding.tvName.text = if (subTitle.isEmpty()) title else "$title $subTitle"
        binding.tvContent.hint = a.getString(R.styleable.SourceInputView_input_hint)
        a.recycle()
    }

    fun setHint(hint: String) {
        binding.tvContent.hint = hint
    }

    fun setAboutClick(listener: View.OnClickListener) {
        binding.ivAbout.setOnClickListener(listener)
    }

    fun setContentClick(listener: View.OnClickListener) {
        binding.tvContent.setOnClickListener(listener)
    }
}
