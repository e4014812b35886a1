/*
 * When its action-sheet item is chosen, stores qh0(2) as the page-turning setting and refreshes
 * the page-turning label.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.google.android.gms.internal.ads.qh0

class PageTurningModeCallback(
    private val host: ReaderSpacingSettings,
    private val binding: BookDialogReaderSettingMoreBinding,
) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {
        ReadSettingManager.pageTurning = qh0(2)
        // Called after the assignment, so the label is set once the new value is in
        // ReadSettingManager.
        host.setTurnPageText(binding.tvPageTurning)
    }
}
