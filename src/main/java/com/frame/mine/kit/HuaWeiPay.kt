/*
 * Wraps the Huawei In-App Purchases client for consumable products: it checks that payment is
 * available, looks up a product, starts a purchase and consumes a bought token, first with the app
 * server and then with the IAP client. Each entry point first awaits isEnvReady, which records the
 * outcome in envReady and turns the IAP task callbacks into a suspending result. Creating an
 * instance registers it as a process lifecycle observer. Each return to the foreground then
 * re-checks availability and requests owned consumable purchases. Consumption runs in the given
 * scope, one call at a time under a mutex.
 */
package com.frame.mine.kit

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppHolder
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.frame.log.LogRegistry.huaweiPayLogger
import com.frame.mine.http.MineApi
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.support.api.client.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

class HuaWeiPay(val scope: CoroutineScope): LifecycleEventObserver {

    private val mutex: Mutex = Mutex()
    /**
     * Tokens this instance has already started consuming. A token is added before any network
     * call, so a later call with the same token returns silently even if the first attempt failed.
     */
    private val consumedTokens: HashSet<String> = hashSetOf()

    /**
     * Written by every completed isEnvReady call, true only after a success; it stays false until
     * the first check finishes.
     */
    var envReady: Boolean = false



    /**
     * Each new instance adds another process observer, and nothing shown removes it.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    companion object {

        suspend fun consumeOwnedPurchase2(application: Application, token: String): Boolean {
            huaweiPayLogger.info("consumeOwnedPurchase start")
            val req = ConsumeOwnedPurchaseReq()
            req.purchaseToken = token
            // The continuation is handed only to the two listeners, so the coroutine stays
            // suspended until one of them resumes it with the consume result.
            return suspendCoroutine { continuation ->
                val task = Iap.getIapClient(application.applicationContext)
                    .consumeOwnedPurchase(req)
                task.addOnSuccessListener(ConsumeSuccessListener(continuation))
                    .addOnFailureListener(ConsumeFailureListener(continuation))
            }
        }

        /**
         * Any exception thrown while building the purchase data is logged with the raw json and
         * turned into null.
         */
        fun parseInAppPurchaseData(json: String): InAppPurchaseData? = kotlin.runCatching {
            InAppPurchaseData(json)
        }.getOrElse {
            huaweiPayLogger.error("parseInAppPurchaseData error, json: $json")
            null
        }
    }

    /**
     * Returns availability and a user-facing message, which is empty on success. Every branch
     * resumes the continuation exactly once.
     */
    suspend fun isEnvReady(context: Context, isCheckOnResume: Boolean): Pair<Boolean, String> = suspendCoroutine { continuation ->
        val mClient = Iap.getIapClient(context.applicationContext)
        if (mClient == null) {
            continuation.resume(Pair(false, "无法获取Client"))
        } else {
            val task = mClient.isEnvReady(true)
            task.addOnSuccessListener {
                huaweiPayLogger.info("isEnvReady success!")
                envReady = true
                continuation.resume(Pair(true, ""))
            }.addOnFailureListener { e ->
                envReady = false
                if (e is IapApiException) {
                    when (e.statusCode) {
                        // account not signed in
                        60050 -> {
                            val status: Status = e.status
                            // The resolution screen is offered only on an explicit check with an
                            // Activity. The resume-time check passes the application context and
                            // true, so it never opens UI.
                            if (!isCheckOnResume && context is Activity && status.hasResolution()) {
                                // A failure to start the resolution is swallowed, and the caller
                                // still receives the not-signed-in result.
                                kotlin.runCatching {
                                    status.startResolutionForResult(context, 999)
                                }
                            }
                            huaweiPayLogger.error("isEnvReady fail, 账号未登录")
                            continuation.resume(Pair(false, "账号为登录"))
                        }
                        // account region does not support settlement
                        60054 -> {
                            huaweiPayLogger.error("isEnvReady fail, 用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家/地区中")
                            continuation.resume(Pair(false, "当前登录的华为帐号所在的服务地不在支持结算的国家/地区中"))
                        }
                        else -> {
                            huaweiPayLogger.error("isEnvReady fail, ${e.statusCode}, ${e.statusMessage}")
                            continuation.resume(Pair(false, "华为支付不可用(${e.statusCode})"))
                        }
                    }
                } else {
                    huaweiPayLogger.error("isEnvReady fail," + e.message)
                    continuation.resume(Pair(false, e.message ?: "支付失败"))
                }
            }
        }
    }

    /**
     * Returns immediately. The server call and client consumption run in scope, and the outcome
     * reaches callBack.
     */
    fun consumePurchase(token: String, id: String, sign: String, callBack: PayEventListener?) {
        scope.launch {
            mutex.withLock {
                // The contains check and the add run inside the same lock, so two concurrent calls
                // with one token start consumption only once.
                if (consumedTokens.contains(token)) return@withLock
                consumedTokens.add(token)
                huaweiPayLogger.info("consumePurchase, token: $token ,id:$id ,sign:$sign")
                callBack?.onStart()
                // Server errors are forwarded to callBack through the await error handler. HTTP
                // message text is passed through, and other exceptions use a generic message.
                val result = MineApi.consumePurchase(token, id, sign).await { exception ->
                    if (exception is RxHttpResponseException) {
                        callBack?.onError(exception.message ?: "")
                    } else {
                        callBack?.onError("支付失败")
                    }
                }
                // Local consumption happens only after the server call has returned inside the
                // lock. Its result alone decides between onSuccess and onError.
                val success = consumeOwnedPurchase2(AppHolder.application, token)
                if (success) {
                    huaweiPayLogger.info("consumePurchase, result: $result")
                    callBack?.onSuccess()
                } else {
                    callBack?.onError("核销失败")
                }
            }
        }
    }

    suspend fun queryProductDetail(frame: ActivityFrame, productId: String, callBack: ((Boolean, String) -> Unit)?) : ProductInfo? {
        huaweiPayLogger.info("queryProductDetail")
        // Passing false lets a not-signed-in failure show the resolution screen on frame.
        val (first, second) = isEnvReady(frame, false)
        if (!first) {
            callBack?.invoke(false, second)
            return null
        }
        // The request always asks for exactly one consumable product.
        val productIds = mutableListOf<String>().apply {
            add(productId)
        }
        val req = ProductInfoReq()
        req.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
        req.productIds = productIds
        // A cancellable suspension, with separate success, failure and cancel listeners. Failure
        // also reaches the optional callBack.
        return suspendCancellableCoroutine { continuation ->
            val task = Iap.getIapClient(frame.applicationContext).obtainProductInfo(req)
            task.addOnSuccessListener(ProductInfoSuccessListener(continuation))
                .addOnFailureListener(ProductInfoFailureListener(callBack, continuation))
                .addOnCanceledListener(ProductInfoCancelListener(continuation))
        }
    }

    /**
     * Returns as soon as the purchase intent request is sent. Its success or failure is reported
     * later through the listeners, which receive frame, this instance and callBack.
     */
    @MainThread
    suspend fun startPay(frame: ActivityFrame, productId: String, callBack: PayEventListener) {
        huaweiPayLogger.info("startPay")
        val (first, second) = isEnvReady(frame, false)
        if (!first) {
            callBack.onError(second)
            return
        }
        val mClient = Iap.getIapClient(frame.applicationContext)
        val req = PurchaseIntentReq()
        req.productId = productId
        req.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
        mClient.createPurchaseIntent(req)
            .addOnSuccessListener(PurchaseIntentSuccessListener(frame, this, callBack))
            .addOnFailureListener(PurchaseFailureListener(callBack))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Reacts to the whole process resuming, not to one screen, and runs the check in
            // scope.
            scope.launch {
                val context = AppHolder.application
                val success = isEnvReady(context, true).first
                if (success) {
                    huaweiPayLogger.info("checkPurchasedOrder")
                    val req = OwnedPurchasesReq()
                    req.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
                    // The null-safe chain skips the query when no client is returned. Only
                    // consumable purchases are requested, and the results go to the listeners
                    // given this instance.
                    Iap.getIapClient(context)
                        ?.obtainOwnedPurchases(req)
                        ?.addOnSuccessListener(OwnedPurchasesSuccessListener(this@HuaWeiPay))
                        ?.addOnFailureListener(MediaExtractorFactory())
                }
            }
        }
    }
}
