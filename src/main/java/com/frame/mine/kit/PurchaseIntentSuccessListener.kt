/*
 * Handles a successful purchase-intent request by launching the payment screen and routing its
 * outcome to a PayEventListener. A headless HuaWeiHookFragment, found by tag or added when absent,
 * receives the result intent through resultCallback. Only an ORDER_STATE_SUCCESS whose purchase
 * data parses with state 0 goes on to pay.consumePurchase; every other outcome, including any
 * exception, reports an error.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.log.LogRegistry
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.PurchaseIntentResult

class PurchaseIntentSuccessListener(private val activity: ActivityFrame,
                                    private val pay: HuaWeiPay,
                                    private val callBack: PayEventListener) : OnSuccessListener<PurchaseIntentResult> {

    override fun onSuccess(result: PurchaseIntentResult?) {
        kotlin.runCatching {
            val status = result!!.status

            // Without a resolution there is no payment screen to launch, so the purchase is
            // reported as failed with an empty message.
            if (!status.hasResolution()) {
                callBack.onError("")
            } else {
                // Looking the fragment up by its class-name tag lets repeated purchases on one
                // activity reuse a single instance instead of adding another.
                val fragment = activity.supportFragmentManager.findFragmentByTag(HuaWeiHookFragment::class.java.name) as? HuaWeiHookFragment
                val showFragment =
                    if (fragment == null) {
                        val showFragment = HuaWeiHookFragment()
                        activity.supportFragmentManager.beginTransaction().add(showFragment, HuaWeiHookFragment::class.java.name).commitAllowingStateLoss()
                        // Executing pending transactions attaches the new fragment immediately, so
                        // it is in place before startResolutionForResult is called below.
                        activity.supportFragmentManager.executePendingTransactions()
                        showFragment
                    } else {
                        fragment
                    }
                showFragment.run {
                    // The handler is assigned before the resolution is launched, so the result
                    // intent has somewhere to go when it arrives.
                    resultCallback = {
                        intent ->
                        val purchaseResultInfo = Iap.getIapClient(this@PurchaseIntentSuccessListener.activity.applicationContext).parsePurchaseResultInfoFromIntent(intent)
                        when(purchaseResultInfo.returnCode) {
                            OrderStatusCode.ORDER_STATE_CANCEL -> {
                                LogRegistry.huaweiPayLogger.debug("startResolutionForResult ORDER_STATE_CANCEL")
                                callBack.onError("")
                            }
                            OrderStatusCode.ORDER_STATE_FAILED -> {
                                LogRegistry.huaweiPayLogger.info("startResolutionForResult ORDER_STATE_FAILED")
                                callBack.onError("")
                            }
                            OrderStatusCode.ORDER_PRODUCT_OWNED -> {
                                LogRegistry.huaweiPayLogger.debug("startResolutionForResult ORDER_PRODUCT_OWNED")
                                // This is the only branch with a non-empty error text; it tells
                                // the user the product is already owned.
                                callBack.onError("已拥有该商品")
                            }
                            OrderStatusCode.ORDER_STATE_DEFAULT_CODE -> {
                                LogRegistry.huaweiPayLogger.info("startResolutionForResult ORDER_STATE_DEFAULT_CODE")
                                callBack.onError("")
                            }
                            OrderStatusCode.ORDER_STATE_SUCCESS -> {
                                LogRegistry.huaweiPayLogger.debug("startResolutionForResult ORDER_STATE_SUCCESS, " + "purchase: ${purchaseResultInfo.inAppPurchaseData}")
                                val purchaseData = HuaWeiPay.parseInAppPurchaseData(purchaseResultInfo.inAppPurchaseData.orEmpty())
                                // Consumption proceeds only for a parsed purchase in state 0.
                                // Missing or unparseable data, or any other state, is reported as
                                // an error.
                                if (purchaseData != null && purchaseData.purchaseState == 0) {
                                    pay.consumePurchase(purchaseData.purchaseToken, purchaseData.productId, purchaseResultInfo.inAppDataSignature.orEmpty(), callBack)
                                } else {
                                    callBack.onError("")
                                }
                            }
                            else -> {
                                LogRegistry.huaweiPayLogger.info("startResolutionForResult, " + purchaseResultInfo.returnCode)
                                callBack.onError("")
                            }
                        }
                    }
                    status.startResolutionForResult(this@PurchaseIntentSuccessListener.activity, 999)
                }
            }
        }.onFailure {
            // Any exception in the block lands here, including a null result hitting the !! above.
            // The error is reported first, and any attached hook fragment is then removed.
            callBack.onError("")
            val fragment = activity.supportFragmentManager.findFragmentByTag(HuaWeiHookFragment::class.java.name) as? HuaWeiHookFragment
            fragment?.removeFragment()
        }
    }
}
