package com.frame.book.reader.dialog

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.bean.SpeakerUseCondition
import com.frame.plank.pay.PlankPayDialog

/** VIP 解锁状态公共配置 */
internal class SpeakerVipState(
    val useCondition: SpeakerUseCondition,
) {
    /**
     * The title and subtitle are fixed text that OpenVipDialogBinder shows as is.
     */
    val vipTitle: String = "VIP专属音色"
    val vipSubtitle: String = "成为云帆会员 解锁磁性音色"
    /**
     * The binder calls this after a rewarded ad succeeds; it may stay null.
     */
    var successCallback: (() -> Unit)? = null
    /**
     * This holds the pay dialog returned by the buy button, replaced on each click.
     */
    var purchaseHandle: PlankPayDialog? = null
    var dialog: NiceDialogFragment<BookDialogToOpenVipBinding>? = null

    /**
     * Opens the VIP dialog for this voice condition on [activity]; [callback] runs once the user
     * has VIP (bought, or a rewarded ad watched where the condition allows it).
     */
    fun show(activity: ActivityFrame, callback: () -> Unit) {
        successCallback = callback
        activity.lifecycleScope.tryLaunch { ShowVipDialogCoroutine(activity, this@SpeakerVipState).show() }
    }
}
