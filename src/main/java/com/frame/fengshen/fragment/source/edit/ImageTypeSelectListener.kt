package com.frame.fengshen.fragment.source.edit

import com.dorvilin.base.frame.dialog.option.OnOptionClickListener
import com.dorvilin.base.frame.dialog.option.OptionItem
import com.frame.fengshen.widget.SourceInputView

class ImageTypeSelectListener(private val fragment: FragmentBasicSourceInfo,
                              private val inputView: SourceInputView) : OnOptionClickListener {
    override fun onOptionClick(item: OptionItem) {
        with(fragment) {
            inputView.setContent("图片")
            // Type 2 matches the "图片" label shown in the input view.
            fragment.sourceViewModel.bookSource.bookSourceType = 2
        }
    }
}
