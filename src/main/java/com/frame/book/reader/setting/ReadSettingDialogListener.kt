/*
 * On any item click, stores a fixed page-turning value built from qh0(1), then refreshes the
 * fragment's page-turning label; the clicked item is not inspected.
 */
package com.frame.book.reader.setting

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.reader.manager.ReadSettingManager
import com.google.android.gms.internal.ads.qh0

class ReadSettingDialogListener(private val fragment: FragmentReadSetting) : ActionSheetDialog.OnItemClickListener {
    override fun onItemClick(item: ActionSheetDialog.Item) {
        ReadSettingManager.pageTurning = qh0(1)
        fragment.updateTurnPageText(fragment.viewBinding.tvPageTurning)
    }
}
