/*
 * Action-sheet listener that, for any item clicked, stores qh0(1) as the page-turning setting and
 * refreshes the page-turning label through the owning settings.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.google.android.gms.internal.ads.qh0

class MoreSettingsItemListener(
    val owner: ReaderSpacingSettings,
    val binding: BookDialogReaderSettingMoreBinding
) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {
        ReadSettingManager.pageTurning = qh0(1)
        owner.setTurnPageText(binding.tvPageTurning)
    }
}
