/*
 * Runs an Alipay payment as a Runnable. It maps the SDK's resultStatus to a PayResultState and
 * delivers that state to the callback on the activity's UI thread, using DispatchRunnable with
 * code 0.
 */
package com.frame.mine.kit

import android.app.Activity
import com.alipay.sdk.app.PayTask

class AliPayTask(
    private val activity: Activity,
    private val orderInfo: String,
    private val callback: (PayResultState) -> Unit
) : Runnable {

    override fun run() {
        val alipay = PayTask(activity)
        val result = alipay.payV2(orderInfo, true)
        // A null status falls to FAIL, as does any code other than the two matched below.
        val resultInfo = result["resultStatus"] as String?

        val state = when (resultInfo) {
            "9000" -> PayResultState.SUCCESS
            "6001" -> PayResultState.CANCEL
            else -> PayResultState.FAIL
        }

        activity.runOnUiThread(DispatchRunnable(0, callback, state))

    }

}
