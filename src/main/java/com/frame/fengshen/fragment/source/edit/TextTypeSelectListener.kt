package com.frame.fengshen.fragment.source.edit

import com.dorvilin.base.frame.dialog.option.OnOptionClickListener
import com.dorvilin.base.frame.dialog.option.OptionItem
import com.frame.fengshen.widget.SourceInputView

class TextTypeSelectListener(private val fragment: FragmentBasicSourceInfo,
                             private val inputView: SourceInputView) : OnOptionClickListener {
    override fun onOptionClick(item: OptionItem) {
        with(fragment) {
            inputView.setContent("文本")
            // Type 0 matches the "文本" label shown in the input view.
            fragment.sourceViewModel.bookSource.bookSourceType = 0
        }
    }
}
