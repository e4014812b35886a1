/*
 * Sets up the in-progress ConfirmDialog for Ksher Pay so that the user reports the outcome. Each
 * button hands the same activity, order and callback to KsherPayHelper through its own action
 * object.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.mine.R
import com.frame.plank.bean.PayData
import com.frame.plank.widget.dialog.ConfirmDialog

/**
 * Ksher Pay 支付中弹窗，由用户选择支付失败或支付成功
 */
class PayConfirmDialogBuilder(
    private val activity: ActivityFrame,
    private val ksherPayHelper: KsherPayHelper,
    private val payInfo: PayData,
    private val callback: PayCallback
) : Function1<ConfirmDialog, Unit> {
    override fun invoke(showConfirmDialog: ConfirmDialog) {
        showConfirmDialog.message = activity.getString(R.string.mine_pay_in_progress, "Ksher Pay")
        // Taps outside cannot dismiss the dialog, so the user must pick one of the two buttons.
        showConfirmDialog.outsideCancelable = false
        showConfirmDialog.cancelText = activity.getString(com.frame.plank.R.string.plank_pay_fail)
        // The fail button runs PayRetryAction, which passes 1 to launchOrderRequest; the success
        // button passes 4 through PayCompleteAction.
        showConfirmDialog.onCancelCallback = PayRetryAction(
            ksherPayHelper, activity, payInfo, callback
        )
        showConfirmDialog.confirmText = activity.getString(com.frame.plank.R.string.plank_pay_success)
        showConfirmDialog.onConfirmCallback = PayCompleteAction(
            ksherPayHelper, activity, payInfo, callback
        )
    }
}
