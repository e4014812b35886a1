// Stands in for the Huawei In-App Purchases SDK entities (not served here): requests, results
// and order status codes, as far as the app reads them.
package com.huawei.hms.iap.entity

import com.huawei.hms.support.api.client.Status
import org.json.JSONObject

object OrderStatusCode {
    const val ORDER_STATE_SUCCESS = 0
    const val ORDER_STATE_FAILED = -1
    const val ORDER_STATE_CANCEL = 60000
    const val ORDER_PRODUCT_OWNED = 60051
    const val ORDER_PRODUCT_CONSUMED = 60052
    const val ORDER_STATE_DEFAULT_CODE = 1
}

class ConsumeOwnedPurchaseReq {
    var purchaseToken: String? = null
}

class OwnedPurchasesReq {
    var priceType: Int = 0
}

class ProductInfoReq {
    var priceType: Int = 0
    var productIds: List<String>? = null
}

class PurchaseIntentReq {
    var productId: String? = null
    var priceType: Int = 0
}

class IsEnvReadyResult

class ConsumeOwnedPurchaseResult

/**
 * Holds only the product id and its display price, whereas the SDK's ProductInfo also carries the
 * product name, currency and micros price.
 */
class ProductInfo(val productId: String, val price: String?)

class ProductInfoResult(private val productInfoList: List<ProductInfo>?) {
    fun getProductInfoList(): List<ProductInfo>? = productInfoList
}

class PurchaseIntentResult(val status: Status)

/**
 * Carries no continuation token or return code, unlike the SDK's OwnedPurchasesResult.
 */
class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>?, val inAppSignature: List<String>? = null)

class PurchaseResultInfo(val returnCode: Int, val inAppPurchaseData: String?, val inAppDataSignature: String?)

/**
 * One purchase as its JSON text describes it.
 */
class InAppPurchaseData(json: String) {
    object PurchaseState {
        const val INITIALIZED = Int.MIN_VALUE
        const val PURCHASED = 0
        const val CANCELED = 1
        const val REFUNDED = 2
    }

    private val obj = JSONObject(json)
    val purchaseToken: String = obj.optString("purchaseToken", "")
    val productId: String = obj.optString("productId", "")
    val purchaseState: Int = obj.optInt("purchaseState", PurchaseState.INITIALIZED)
}
