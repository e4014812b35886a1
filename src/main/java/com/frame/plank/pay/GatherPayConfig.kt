/*
 * State shared by the pay actions: success and failure callbacks, the VIP info used for VIP
 * purchases, and one token per channel for coin purchases.
 */
package com.frame.plank.pay

import com.frame.plank.bean.VipInfo

class GatherPayConfig {
    var onChannelSelected: ((PayChannel) -> Unit)? = null
    var onChannelFailed: ((PayChannel, String) -> Unit)? = null

    var vipInfo: VipInfo? = null // 传入进来的 VIP 信息

    var payType: PayType = PayType.Vip       //记录支付的类型

    private val channelTexts: HashMap<PayChannel, String> by lazy {
        HashMap()
    }

    fun getChannelText(channel: PayChannel): String {
        return channelTexts[channel] ?: ""
    }

    /**
     * Recording any token sets payType to Coin; a second token for the same channel replaces the
     * first.
     */
    fun recordChannelToken(channel: PayChannel, token: String) {
        payType = PayType.Coin    //记录支付的方式
        channelTexts[channel] = token

    }
}
