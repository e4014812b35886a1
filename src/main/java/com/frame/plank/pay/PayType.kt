package com.frame.plank.pay

//支付的类型 VIP 金币来购买
enum class PayType {
    /**
     * Vip buys membership through vipInfo, and Coin buys coins through a per-channel token.
     */
    Vip, Coin
}
