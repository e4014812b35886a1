/*
 * Action-sheet handler for the image choice: it shows the image label in the given input view and
 * sets the edited source's bookSourceType to 2.
 */
package com.frame.fengshen.fragment.source.edit

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.widget.SourceInputView

class ImageTypeSelectListener(private val fragment: FragmentBasicSourceInfo,
                              private val inputView: SourceInputView) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        with(fragment) {
            inputView.setContent("图片")
            // Image is type 2, next to text 0 and audio 1.
            fragment.sourceViewModel.bookSource.bookSourceType = 2
        }
    }
}
