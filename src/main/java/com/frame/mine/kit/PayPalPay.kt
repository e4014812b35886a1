package com.frame.mine.kit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import com.frame.plank.bean.PayData
import com.frame.plank.bean.PayStatus
import app.util.ContextUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the PayPal page in a browser, then checks the order result once the activity comes back to
 * the foreground.
 */
class PayPalPay(private val scope: CoroutineScope) : DefaultLifecycleObserver {

    internal var started = false
    internal var payData: PayData? = null
    internal var callback: PayPalPayListener? = null

    fun startPay(activity: ActivityFrame, payData: PayData, callback: PayPalPayListener) {
        LogRegistry.payPalLogger
            .info("startPay:orderId-${payData.order_no}")

        this.payData = payData
        this.callback = callback

        // A missing order or an empty pay_url is reported as a cancel, and nothing is opened or
        // observed.
        val payUrl = payData.paypal_order?.pay_url.orEmpty()
        if (payUrl.isEmpty()) {
            LogRegistry.payPalLogger.info("onError, orderId: ${payData.order_no}, payUrl is Empty!")
            callback.onError("Cancel")
            return
        }

        ContextUtils.openDownloadUrl(activity, payUrl)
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
            // The result query runs in the given scope; errors go to the callback, and the state
            // is dropped once the query ends either way.
            scope.tryLaunch({
                callback.onError(it.message.orEmpty())
                resetPayPalState()
            }) {
                // Only a status the server confirms as paid counts; anything else is a failure.
                checkPayStatus(payData, callback)
                resetPayPalState()
            }
        }
    }

}
