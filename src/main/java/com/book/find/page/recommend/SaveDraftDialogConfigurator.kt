package com.book.find.page.recommend

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.ConfirmDialog

class SaveDraftDialogConfigurator(private val recommend: FragmentSendRecommend) :
    (ConfirmDialog) -> Unit {

    /**
     * Both buttons set whether the draft is kept before leaving, so onStop can read the user's choice.
     */
    override fun invoke(p: ConfirmDialog) {
        p.title = i0_2.d("是否保存到草稿")
        p.cancelText = i0_2.d("不保存")
        p.onCancelCallback = {
            recommend.viewModel.firstLoad = false
            recommend.navigateBack()
        }
        p.confirmText = i0_2.d("保存")

        p.onConfirmCallback = {
            recommend.viewModel.firstLoad = true
            recommend.navigateBack()
        }
    }

}
