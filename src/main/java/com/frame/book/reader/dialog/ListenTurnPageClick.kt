package com.frame.book.reader.dialog

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.google.android.gms.internal.ads.qh0

/**
 * A row of the reader's "turn pages while listening" sheet: stores its mode (1 read the current
 * page, 2 skip it, 0 off), as the settings page's rows do, and shows the new label.
 */
internal class ListenTurnPageClick(
    private val mode: Int,
    private val settings: ReaderSpacingSettings,
    private val binding: BookDialogReaderSettingMoreBinding,
) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        ReadSettingManager.pageTurning = qh0(mode)
        settings.setTurnPageText(binding.tvPageTurning)
    }
}
