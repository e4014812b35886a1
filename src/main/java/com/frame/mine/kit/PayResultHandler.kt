/*
 * Turns a payment result into a state for the caller. On success it checks the order status with
 * the server inside the activity's lifecycle scope. On cancel, on failure or on any other state,
 * it shows a toast and passes on CANCEL or FAIL.
 */
package com.frame.mine.kit

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.bean.PayData
import app.util.ToastManager

internal class PayResultHandler(
    private val activity: ComponentActivity,
    private val callback: (PayResultState) -> Unit,
    private val payInfo: PayData,
) : ((PayResultState) -> Unit) {
    override fun invoke(state: PayResultState) {
        when (state) {
            // The callback is not called here; payStatusCheck reports SUCCESS or PENDING later,
            // once the order status comes back.
            PayResultState.SUCCESS -> activity.lifecycleScope.tryLaunch { payStatusCheck(payInfo, callback) }
            PayResultState.CANCEL -> {
                ToastManager.getInstance().showToast(0, i0_2.d("支付取消"))
                callback.invoke(PayResultState.CANCEL)
            }
            PayResultState.FAIL -> {
                ToastManager.getInstance().showToast(0, i0_2.d("支付失败"))
                callback.invoke(PayResultState.FAIL)
            }
            else -> {
                ToastManager.getInstance().showToast(0, i0_2.d("支付失败"))
                callback.invoke(PayResultState.FAIL)
            }
        }
    }
}
