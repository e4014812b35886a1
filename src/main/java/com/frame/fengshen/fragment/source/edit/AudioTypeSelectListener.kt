/*
 * Action-sheet handler for the audio choice: it shows the audio label in the given input view and
 * sets the edited source's bookSourceType to 1.
 */
package com.frame.fengshen.fragment.source.edit

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.widget.SourceInputView

class AudioTypeSelectListener(private val fragment: FragmentBasicSourceInfo,
                              private val inputView: SourceInputView) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        with(fragment){
            inputView.setContent("音频")
            // Audio is type 1, next to text 0 and image 2 in the sibling listeners.
            fragment.sourceViewModel.bookSource.bookSourceType = 1
        }
    }
}
