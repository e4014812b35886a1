/*
 * Dialog callback that ignores the dialog it receives and calls save on the popup data it was
 * built with.
 */
package com.frame.home.page.home

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.databinding.HomeDialogAdBinding
import com.frame.plank.bean.PopupData

/**
 * 信息数据
 *
 * @param data
 *   广告信息
 */
class SavePopupAction(val data: PopupData) : (NiceDialogFragment<HomeDialogAdBinding>) -> Unit {

    override fun invoke(dialog: NiceDialogFragment<HomeDialogAdBinding>) {
        data.save()
    }
}
