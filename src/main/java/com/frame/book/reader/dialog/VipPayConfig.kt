/*
 * Fills a GatherPayConfig for a VIP purchase with the given vipInfo and with callbacks for channel
 * success and failure.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R
import com.frame.plank.bean.VipInfo
import com.frame.plank.pay.GatherPayConfig
import com.frame.plank.pay.PayType
import com.google.android.gms.internal.ads.le_2

internal class VipPayConfig(
    private val vipInfo: VipInfo,
    private val speakerVipState: SpeakerVipState,
    private val activity: ActivityFrame,
) : (GatherPayConfig) -> Unit {

    override fun invoke(config: GatherPayConfig) {
        // Inside apply, a bare vipInfo would resolve to the config's own property. This local copy
        // makes the assignment below read the constructor value instead.
        val vipInfo = vipInfo
        config.apply {
            payType = PayType.Vip
            this.vipInfo = vipInfo
            // On success, runs the stored success callback and then closes both the state's dialog
            // and the purchase handler's fragment.
            onChannelSelected = {
                speakerVipState.successCallback?.invoke()
                speakerVipState.dialog?.dismiss()
                val handler = speakerVipState.purchaseHandle
                if (handler != null) {
                    handler.dialogFragment?.dismiss()
                    // Clearing the reference stops a later dismissal from touching a fragment that
                    // has already been closed.
                    handler.dialogFragment = null
                }
            }
            // Passes the error message and a close-button label to le_2.k along with the activity.
            onChannelFailed = { _, errorMsg ->
                le_2.k(activity) {
                    message = errorMsg
                    confirmText = activity.getString(R.string.plank_close)
                }
            }
        }
    }
}
