/*
 * Fetches the pay configuration behind a loading indicator and drops each payment action whose
 * channel the configuration does not enable. If any action is left, it shows the bottom pay sheet
 * bound to the given PlankPayDialog. The coroutine runs in the receiver's lifecycle scope, while
 * the sheet is shown in the activity argument.
 */
package com.frame.plank.pay

import androidx.lifecycle.lifecycleScope
import com.base.durian.soon.R
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankPayDialogBinding
import com.frame.plank.http.PlankApi
import kotlinx.coroutines.launch
import app.util.ToastManager

fun ActivityFrame.showPayDialogCoroutine2(
    dialog: PlankPayDialog,
    activity: ActivityFrame
) {
    lifecycleScope.launch {
        showLoading()
        val payConfig = PlankApi.getPayConfig()
        dismissLoading()

        if (payConfig == null) {
            ToastManager.getInstance().showToast(0, "暂无支付渠道")
            return@launch
        }

        //无效渠道清除
        val payChannel = payConfig.payChannel
        // A null channel block fails every check and clears all five gated actions; the midou
        // action has no channel flag and is never cleared here.
        if(payChannel?.isPayPalEnabled() != true) dialog.paypalAction = null
        if(payChannel?.isKSherEnabled() != true) dialog.ksherAction = null
        if(payChannel?.isAliPayEnabled() != true) dialog.alipayAction = null
        if(payChannel?.isGooglePayEnabled() != true) dialog.googlePayAction = null
        if(payChannel?.isHuaWeiPayEnabled() != true)  dialog.huaweiPayAction = null

        // With every action null the user only gets the toast, so an empty sheet is never shown.
        if (dialog.alipayAction == null &&
            dialog.googlePayAction == null &&
            dialog.midouAction == null &&
            dialog.huaweiPayAction == null &&
            dialog.paypalAction == null &&
            dialog.ksherAction == null
            ) {
            ToastManager.getInstance().showToast(0, "暂无支付渠道")
            return@launch
        }

        val dialogFragment = NiceDialogFragment<PlankPayDialogBinding>()
        dialogFragment.bindingClass = PlankPayDialogBinding::class.java
        dialogFragment.bindingClassName = PlankPayDialogBinding::class.java.name
        dialogFragment.configure {
            animStyleRes = R.style.base_dialog_bottom_animation
            showBottom = true
        }
        dialogFragment.bindingCallback = { vb, _ ->
            dialog.bindPayOptions(vb)
        }
        dialogFragment.showInActivity(activity)

        // Kept on the dialog object so code holding that object can reach the shown fragment.
        dialog.dialogFragment = dialogFragment
    }
}
