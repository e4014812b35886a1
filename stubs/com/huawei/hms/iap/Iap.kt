// Stands in for the Huawei In-App Purchases SDK (not served here). No HMS Core is present, so
// every call fails with "IAP unavailable": the environment is never ready, nothing can be bought
// and no purchase is owned.
package com.huawei.hms.iap

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.huawei.hms.support.api.client.Status

class IapApiException(status: Status) : ApiException(status)

object Iap {
    @JvmStatic
    fun getIapClient(context: Context): IapClient = IapClient()
}

class IapClient {

    object PriceType {
        const val IN_APP_CONSUMABLE = 0
        const val IN_APP_NONCONSUMABLE = 1
        const val IN_APP_SUBSCRIPTION = 2
    }

    private fun <T> unavailable(): Task<T> =
        Task.forException(IapApiException(Status(OrderStatusCode.ORDER_STATE_FAILED, "IAP unavailable")))

    fun isEnvReady(): Task<IsEnvReadyResult> = unavailable()

    fun isEnvReady(showLogin: Boolean): Task<IsEnvReadyResult> = unavailable()

    fun obtainProductInfo(req: ProductInfoReq): Task<ProductInfoResult> = unavailable()

    fun createPurchaseIntent(req: PurchaseIntentReq): Task<PurchaseIntentResult> = unavailable()

    fun obtainOwnedPurchases(req: OwnedPurchasesReq): Task<OwnedPurchasesResult> = unavailable()

    fun consumeOwnedPurchase(req: ConsumeOwnedPurchaseReq): Task<ConsumeOwnedPurchaseResult> = unavailable()

    /**
     * With no purchase screen, any result intent reads as a cancelled order.
     */
    fun parsePurchaseResultInfoFromIntent(intent: Intent?): PurchaseResultInfo =
        PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null)
}
