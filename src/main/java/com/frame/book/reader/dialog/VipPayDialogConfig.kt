/*
 * Fills a payment config for a VIP purchase started from a fragment. It sets the pay type, the VIP
 * info and the result handlers. Success runs the VIP dialog's callback and closes both the VIP
 * dialog and the pay controller's fragment. Failure shows a tip dialog with the error message, and
 * the close label is read from the fragment's resources.
 */
package com.frame.book.reader.dialog

import com.frame.plank.R
import com.frame.plank.bean.VipInfo
import com.frame.plank.pay.GatherPayConfig
import com.frame.plank.pay.PayChannel
import com.frame.plank.pay.PayType
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2

class VipPayDialogConfig(
private val vipInfo: VipInfo,
private val vipOpenDialog: VipOpenDialog,
private val fragment: FragmentCommon,

) : (GatherPayConfig) -> Unit {

    override fun invoke(builder: GatherPayConfig) {
        builder.apply {
            payType = PayType.Vip
            // The qualified this is needed because inside apply the plain name would refer to the
            // builder's own vipInfo.
            this.vipInfo = this@VipPayDialogConfig.vipInfo
            onChannelSelected = VipPaySuccessAction(vipOpenDialog)
            onChannelFailed = PayErrorHandler(fragment)
        }
    }

    private class VipPaySuccessAction(
        private val vipOpenDialog: VipOpenDialog,
    ) : (PayChannel) -> Unit {

        /**
         * Unlike the success action in VipOpenDialogConfig, this one does not refresh user info
         * before running the callback.
         */
        override fun invoke(channel: PayChannel) {
            vipOpenDialog.onSuccess?.invoke()
            vipOpenDialog.dialog?.dismiss()
            vipOpenDialog.payController?.apply {
                dialogFragment?.dismiss()
                // Clearing the reference after dismissal stops a repeated success from dismissing
                // the same fragment twice.
                this.dialogFragment = null
            }
        }
    }

    private class PayErrorHandler(private val fragment: FragmentCommon) :
        (PayChannel, String) -> Unit {

        override fun invoke(payChannel: PayChannel, payErrorMsg: String) {
            // The error handler passes the fragment itself, and the tip config sets the message
            // and the close label.
            le_2.l(fragment, PayErrorTipConfig(payErrorMsg, fragment))
        }

        private class PayErrorTipConfig(
            private val payErrorMsg: String,
            private val fragment: FragmentCommon,
        ) : (SingleTipDialogHelper) -> Unit {
            override fun invoke(config: SingleTipDialogHelper) {
                config.apply {
                    message = payErrorMsg
                    confirmText = fragment.getString(R.string.plank_close)
                }
            }
        }
    }
}
