/*
 * Handles the result of listing owned Huawei in-app purchases. It walks each returned purchase
 * entry, parses it, and passes each purchased-but-unconsumed item with its signature to
 * HuaWeiPay.consumePurchase.
 */
package com.frame.mine.kit

import com.frame.log.LogRegistry
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesResult

class OwnedPurchasesSuccessListener(private val pay: HuaWeiPay) : OnSuccessListener<OwnedPurchasesResult> {
    override fun onSuccess(result: OwnedPurchasesResult?) {
        LogRegistry.huaweiPayLogger.info(
            "obtainOwnedPurchases success, size: ${result?.inAppPurchaseDataList?.size}"
        )
        if (result == null) {
            return
        }
        val dataList = result.inAppPurchaseDataList
        if (dataList != null) {
            for (i in dataList.indices) {
                val inAppPurchaseData = dataList[i]
                // Signatures are matched to data entries by index. This requires inAppSignature to
                // be non-null and at least as long as the data list, or it throws.
                val sign = result.inAppSignature!![i]
                val inAppPurchaseDataBean: InAppPurchaseData =
                    HuaWeiPay.parseInAppPurchaseData(inAppPurchaseData) ?: continue
                // 判断如果已支付但未消耗的商品，进行发货
                if (inAppPurchaseDataBean.purchaseState == InAppPurchaseData.PurchaseState.PURCHASED) {
                    pay.consumePurchase(
                        inAppPurchaseDataBean.purchaseToken,
                        inAppPurchaseDataBean.productId,
                        sign,
                        null,
                    )
                }
            }
        }
    }


}
