/*
 * Fills a payment config for a VIP purchase started from an activity. It sets the pay type, the
 * VIP info and the success and failure handlers. On success, user info is refreshed, the VIP
 * dialog's success callback runs, and both the VIP dialog and the pay controller's fragment are
 * dismissed. On failure, a single tip dialog shows the payment error message with a close label.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R
import com.frame.plank.bean.VipInfo
import com.frame.plank.pay.GatherPayConfig
import com.frame.plank.pay.PayChannel
import com.frame.plank.pay.PayType
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.google.android.gms.internal.ads.le_2
import app.util2.AppServices

class VipOpenDialogConfig(
    private val vipInfo: VipInfo,
    private val vipOpenDialog: VipOpenDialog,
    private val activity: ActivityFrame,

    ) : (GatherPayConfig) -> Unit {

    override fun invoke(builder: GatherPayConfig) {
        builder.apply {
            payType = PayType.Vip
            // The qualified this is required because inside apply the bare name resolves to the
            // builder's own vipInfo, which would assign the property to itself.
            this.vipInfo = this@VipOpenDialogConfig.vipInfo
            onChannelSelected = VipOpenSuccessAction(vipOpenDialog)
            onChannelFailed = VipOpenErrorHandler(activity)
        }
    }

    private class VipOpenSuccessAction(
        private val vipOpenDialog: VipOpenDialog,
    ) : (PayChannel) -> Unit {

        override fun invoke(channel: PayChannel) {
            // User info is refreshed before the success callback runs.
            AppServices.getUserCenterService().refreshUserInfo()
            vipOpenDialog.onSuccess?.invoke()
            vipOpenDialog.dialog?.dismiss()
            vipOpenDialog.payController?.apply {
                dialogFragment?.dismiss()
                // Nulling the reference after dismissing means a later success pass finds null and
                // skips dismissing the same fragment again.
                this.dialogFragment = null
            }
        }
    }

    private class VipOpenErrorHandler(private val activity: ActivityFrame) :
        (PayChannel, String) -> Unit {

        override fun invoke(payChannel: PayChannel, payErrorMsg: String) {
            // The tip config below supplies the error text as the message and the close string as
            // the confirm label.
            le_2.k(activity, VipOpenErrorTipConfig(payErrorMsg, activity))
        }

        private class VipOpenErrorTipConfig(
            private val payErrorMsg: String,
            private val activity: ActivityFrame
        ) : (SingleTipDialogHelper) -> Unit {
            override fun invoke(config: SingleTipDialogHelper) {
                config.apply {
                    message = payErrorMsg
                    confirmText = activity.getString(R.string.plank_close)
                }
            }
        }
    }
}
