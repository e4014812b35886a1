/*
 * Starts a payment by wrapping the callback in a PayResultHandler, building an AliPayTask from
 * payInfo.pay, and posting it through lazyClient.
 */
package com.frame.mine.kit

import androidx.activity.ComponentActivity
import com.frame.plank.bean.PayData

/**
 * 启动支付协程
 */
fun AliPayHelper.startPayCoroutine(context: ComponentActivity, payInfo: PayData, callback: (PayResultState) -> Unit) {
    val handler = PayResultHandler(context, callback, payInfo)
    val task = AliPayTask(context, payInfo.pay, handler)
    lazyClient.value.post(task)
}
