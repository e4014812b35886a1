package com.frame.mine.bean

/**
 * The coin packages on sale.
 */
data class MidouRechargeList(
    val list: List<MidouRecharge> = emptyList()
)

/**
 * One coin package: the coins it gives (and the extra ones), its price and its keys in the
 * Google Play and Huawei stores.
 */
data class MidouRecharge(
    val id: String? = "",
    val num: Int = 0,
    val give_num: Int = 0,
    val price: String? = null,
    val google_buy_key: String? = "",
    val huawei_buy_key: String? = ""
)
