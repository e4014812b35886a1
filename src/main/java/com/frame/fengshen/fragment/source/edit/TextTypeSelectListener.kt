/*
 * Action-sheet handler for the text choice: it shows the text label in the given input view and
 * sets the edited source's bookSourceType to 0.
 */
package com.frame.fengshen.fragment.source.edit

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.widget.SourceInputView

class TextTypeSelectListener(private val fragment: FragmentBasicSourceInfo,
                             private val inputView: SourceInputView) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        with(fragment) {
            inputView.setContent("文本")
            // Text is type 0, next to audio 1 and image 2.
            fragment.sourceViewModel.bookSource.bookSourceType = 0
        }
    }
}
