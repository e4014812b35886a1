package com.frame.mine.kit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.log.LogRegistry
import com.frame.plank.bean.PayData
import kotlinx.coroutines.CoroutineScope
import util.BrowserKit

/**
 * Opens the PayPal page in a browser, then checks the order result once the activity comes back to
 * the foreground.
 */
class PayPalPay(private val scope: CoroutineScope) : DefaultLifecycleObserver {

    private var started = false
    private var payData: PayData? = null
    private var callback: PayPalPayListener? = null

    fun startPay(activity: ActivityFrame, payData: PayData, callback: PayPalPayListener) {
        (LogRegistry.logger)
            .info("startPay:orderId-${payData.order_no}")

        this.payData = payData
        this.callback = callback

        // A missing order or an empty pay_url is reported as a cancel, and nothing is opened or
        // observed.
        val payUrl = payData.paypal_order?.pay_url.orEmpty()
        if (payUrl.isEmpty()) {
            LogRegistry.logger.info("onError, orderId: ${payData.order_no}, payUrl is Empty!")
            callback.onCancel("Cancel")
            return
        }

        BrowserKit.openUrl(activity, payUrl)
        // The observer is added after the browser opens, so the next onResume is taken as the
        // return from payment.
        activity.lifecycle.addObserver(this)
        started = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // The flag makes the query run once per startPay, even if the activity resumes again
        // later.
        if (started) {
            owner.lifecycle.removeObserver(this)
            started = false

            val payData = payData ?: return
            val callback = callback ?: return
            // The result query runs in the given scope; errors go to the callback through the
            // catch handler.
            val job = ScopedJob.launch(scope, QueryStepOne(payData, callback), 2)
            job.onCatch(PayResultHandler(callback))
            job.onComplete(PayResultError(this))
        }
    }

}
