package com.frame.mine.bean

/**
 * The answer of the ticket-to-coin exchange: bilv tickets make one coin.
 */
data class MidouExchangeData(
    val bilv: Int = 0
)
