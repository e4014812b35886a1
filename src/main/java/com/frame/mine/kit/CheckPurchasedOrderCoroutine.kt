/*
 * Waits three seconds, then asks the billing wrapper to query existing purchases, all within one
 * suspend call.
 */
package com.frame.mine.kit

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class CheckPurchasedOrderCoroutine(
    private val googlePay: GooglePay,
) {

  /**
   * 检查购买订单
   */
  suspend operator fun invoke() {
    delay(TimeUnit.SECONDS.toMillis(3))
    googlePay.queryPurchases()
  }

}
