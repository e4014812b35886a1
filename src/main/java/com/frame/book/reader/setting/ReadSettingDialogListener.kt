package com.frame.book.reader.setting

import com.dorvilin.base.frame.dialog.MessageDialog
import com.frame.book.reader.manager.ReadSettingManager
import com.google.android.gms.internal.ads.qh0

class ReadSettingDialogListener(private val fragment: FragmentReadSetting) : MessageDialog.OnClickListener {
    override fun onClick(dialog: MessageDialog.Controller) {
        // Stores turn-page mode 1 and refreshes the label so it shows the new value.
        ReadSettingManager.updateSetting(qh0(1))
        fragment.updateTurnPageText(fragment.viewBinding.tvPageTurning)
    }
}
