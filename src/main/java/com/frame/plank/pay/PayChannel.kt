/*
 * Names the channel sent to GatherPayConfig callbacks and used as the key for stored coin tokens.
 */
package com.frame.plank.pay

enum class PayChannel {
    AliPay, GooglePay, HuaWeiPay, Coin, KSher, PayPal
}
