/*
 * Declares the callbacks for a payment's start, its success, and its failure with a message.
 */
package com.frame.mine.kit

/**
 * 支付结果回调
 */
interface PayEventListener {
    /**支付成功*/
    fun onSuccess()

    fun onStart()

    /**支付失败*/
    fun onError(message: String)
}
