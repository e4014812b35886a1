/*
 * Suspending extension that fetches the pay configuration behind a loading indicator, nulls each
 * dialog action whose channel is not enabled, and shows a bottom pay dialog only if some action
 * remains. Callers set the actions beforehand; disabled ones stay null afterwards.
 */
package com.frame.plank.pay

import app.util.ToastManager
import com.base.durian.soon.R
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankPayDialogBinding
import com.frame.plank.http.PlankApi

suspend fun PlankPayDialog.showPayDialog(loadingFrame: FragmentFrame, fragment: FragmentFrame) {
    loadingFrame.activity().showLoading()
    val payConfig = PlankApi.getPayConfig()
    loadingFrame.activity().dismissLoading()
    if (payConfig == null) {
        ToastManager.getInstance().showToast(0, "暂无支付渠道")
        return
    }
    // A null payChannel counts as disabled, because a null result is not equal to true.
    if (payConfig.payChannel?.isPayPalEnabled() != true) {
        this.paypalAction = null
    }
    if (payConfig.payChannel?.isAliPayEnabled() != true) {
        this.alipayAction = null
    }

    if (payConfig.payChannel?.isKSherEnabled() != true) {
        this.ksherAction = null
    }

    if (payConfig.payChannel?.isGooglePayEnabled() != true) {
        this.googlePayAction = null
    }
    if (payConfig.payChannel?.isHuaWeiPayEnabled() != true) {
        this.huaweiPayAction = null
    }

    // midouAction is never cleared by the config, so a set coin action alone keeps the dialog
    // shown.
    if (this.alipayAction == null && this.googlePayAction == null && this.midouAction == null
        && this.huaweiPayAction == null && this.paypalAction == null && this.ksherAction == null) {
        ToastManager.getInstance().showToast(0, "暂无支付渠道")
        return
    }

    val payDialog = NiceDialogFragment<PlankPayDialogBinding>()
    payDialog.bindingClass = PlankPayDialogBinding::class.java
    payDialog.bindingClassName = PlankPayDialogBinding::class.java.name
    payDialog.configure {
        animStyleRes = R.style.base_dialog_bottom_animation
        showBottom = true
    }
    payDialog.bindingCallback = { binding, _ ->
        bindPayOptions(binding)
    }
    payDialog.showInFragment(fragment)

    // Stored after showing so the click handlers can dismiss this fragment.
    this@showPayDialog.dialogFragment = payDialog

}
