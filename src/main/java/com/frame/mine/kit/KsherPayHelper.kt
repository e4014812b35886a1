/*
 * Runs a Ksher payment through a QR-code dialog. startPay first checks the order's reference link
 * and then shows a dialog with the product note, a QR code of the link and the order number. The
 * copy button copies the link, tries to open WeChat and, on the next resume, shows a confirm
 * dialog. The dialog's confirm and cancel buttons go through launchOrderRequest, which runs
 * checkPayResult in the activity's lifecycle scope, with PayErrorHandler given the frame and
 * callback. Outcomes reach the caller only through PayCallback.
 */
package com.frame.mine.kit

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.ContextUtils
import app.util.DimenUtils
import app.util.ToastManager
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.ui.dialog.NiceDialogConfig
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.log.LogRegistry
import com.frame.mine.R
import com.frame.mine.databinding.MineDialogKsherPayBinding
import com.frame.plank.R as PlankR
import com.frame.plank.bean.PayData
import com.frame.plank.extend.createQrBitmap
import dialogs.showConfirmDialog
import viewext.click

/**
 * Keeps no state of its own, so every call carries its frame, order data and callback along.
 */
class KsherPayHelper {

    /**
     * count goes straight to checkPayResult: the dialog's confirm button passes 4 and its cancel
     * button passes 1. The work is tied to frame's lifecycleScope.
     */
    fun launchOrderRequest(
        frame: ActivityFrame,
        data: PayData,
        count: Int,
        callback: PayCallback
    ) {
        frame.lifecycleScope.tryLaunch(PayErrorHandler(frame, callback)) {
            checkPayResult(frame, count, data, callback)
        }
    }

    fun startPay(activity: ActivityFrame, data: PayData, callback: PayCallback) {
        LogRegistry.ksherLogger.info("startPay")

        // A missing ksher_order or reference turns into an empty string, so the isBlank check
        // below catches both the null and the blank case.
        val url = data.ksher_order?.reference.orEmpty()
        if (url.isBlank()) {
            LogRegistry.ksherLogger.info("支付链接为空")
            // A blank link ends the flow here: the callback gets an error and no dialog is built.
            callback.onError(com.android.billingclient.api.i0_2.d("支付链接为空"))
            return
        }
        LogRegistry.ksherLogger.info("支付链接:$url")

        val fragment = NiceDialogFragment<MineDialogKsherPayBinding>()
        // The binding is given both as a class and as a class name before configure and
        // bindingCallback are set.
        fragment.bindingClass = MineDialogKsherPayBinding::class.java
        fragment.bindingClassName = MineDialogKsherPayBinding::class.java.name
        fragment.configure(KsherDialogConfigurer)
        fragment.bindingCallback = KsherDialogBinder(data, url, activity, this, callback)
        fragment.showInActivity(activity)
    }

    /**
     * Sets the width from the px_320 dimension, lets the height wrap its content and sets
     * outCancel to false.
     */
    private object KsherDialogConfigurer : (NiceDialogConfig) -> Unit {
        override fun invoke(config: NiceDialogConfig) {
            config.width = DimenUtils.getDimenPx(PlankR.dimen.px_320)
            config.height = ViewGroup.LayoutParams.WRAP_CONTENT
            config.outCancel = false
        }
    }

    /**
     * Fills the dialog and wires its three buttons. Every button dismisses the dialog before it
     * does anything else.
     */
    private class KsherDialogBinder(
        private val payInfo: PayData,
        private val payUrl: String,
        private val activity: ActivityFrame,
        private val helper: KsherPayHelper,
        private val callback: PayCallback
    ) : (MineDialogKsherPayBinding, NiceDialogFragment<MineDialogKsherPayBinding>) -> Unit {
        override fun invoke(
            binding: MineDialogKsherPayBinding,
            dialog: NiceDialogFragment<MineDialogKsherPayBinding>
        ) {
            binding.tvProductName.text = payInfo.ksher_order?.note
            binding.ivQrCode.setImageBitmap(payUrl.createQrBitmap())
            binding.tvOrderNo.text = activity.getString(R.string.mine_order_no, payInfo.order_no)

            // The link is copied before WeChat is tried, so the user still has it when the launch
            // fails.
            binding.tvCopy.click {
                dialog.dismiss()
                ContextUtils.copyToClipboard(activity, payUrl)
                // Bring up WeChat's launcher screen; failure only switches the log and toast
                val openWechat = runCatching {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            component = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                            )
                            // Starts WeChat in a new task, as the launch may come from a context
                            // outside the current task.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    )
                }.isSuccess

                if (openWechat) {
                    LogRegistry.ksherLogger.info("start wechat scan")
                    // Registered after startActivity, so the observer sees the resume that follows
                    // the return from WeChat.
                    activity.lifecycle.addObserver(PayConfirmOnResume(activity, helper, payInfo, callback))
                } else {
                    LogRegistry.ksherLogger.info("start wechat fail")
                    activity.getString(R.string.mine_start_wechat_fail)?.let {
                        ToastManager.getInstance().showToast(0, it)
                    }
                    activity.lifecycle.addObserver(PayConfirmOnResume(activity, helper, payInfo, callback))
                }
            }

            binding.tvConfirm.click {
                dialog.dismiss()
                // Confirm checks the order with count 4.
                helper.launchOrderRequest(activity, payInfo, 4, callback)
            }

            binding.tvCancel.click {
                dialog.dismiss()
                // Cancel also checks the order, but with count 1.
                helper.launchOrderRequest(activity, payInfo, 1, callback)
            }
        }
    }

    /**
     * Once the user comes back to the page (from WeChat, or at once when WeChat did not open),
     * asks whether the payment went through; the observer removes itself.
     */
    private class PayConfirmOnResume(
        private val activity: ActivityFrame,
        private val helper: KsherPayHelper,
        private val payInfo: PayData,
        private val callback: PayCallback
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // Removed before the dialog is shown, so later resumes of the activity do not ask
                // again.
                source.lifecycle.removeObserver(this)
                activity.showConfirmDialog(PayConfirmDialogBuilder(activity, helper, payInfo, callback))
            }
        }
    }
}
