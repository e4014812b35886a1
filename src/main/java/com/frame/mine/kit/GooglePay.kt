/*
 * Wraps a Play Billing client for one-time in-app products. It connects and reconnects the client,
 * looks up a single product, opens the purchase screen, and hands each new or already-owned
 * purchase to a coroutine launched on the supplied scope. Connection state is held in setupState
 * and retryJob. The setup, disconnect and retry callbacks update it, and ensureConnected checks
 * readiness before every query, flow launch and consume. A purchase flow stores its listener in
 * purchaseCallback, and each reported result clears it. consumePurchase verifies a token with the
 * server before consuming it, and serialises every token through one mutex and a set of tokens
 * already taken.
 */
package com.frame.mine.kit

import app.util2.AppServices
import androidx.annotation.MainThread
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements both listener interfaces. The instance passes itself to startConnection, and to
 * BillingClientFactory when the client is first built.
 */
class GooglePay(
    private val scope: CoroutineScope
): BillingClientStateListener, PurchasesUpdatedListener {
    private var retryJob: Job? = null
    internal var purchaseCallback: GooglePayListener? = null
    /**
     * The first element is true once setup has succeeded. The second holds the last setup error
     * text, which queryProductDetail and launchBillingFlow show when not connected. Writes happen
     * under synchronized(this).
     */
    private var setupState = Pair(false, "")
    /**
     * Lets only one queryPurchases run at a time; a call arriving while a query is in flight
     * returns without querying.
     */
    private val queryingPurchases = AtomicBoolean(false)

    private var responseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
    private val lazyDefault = lazy { BillingClient.BillingResponseCode.OK }

    /**
     * Tokens already taken into verification, read and written only while consumeMutex is held. A
     * token stays here whatever the outcome, so a later call with the same token does nothing.
     */
    private val consumedTokens = HashSet<String>()
    private val consumeMutex = Mutex()
    /**
     * The client is built on the first read of billingClient.
     */
    private val billingClientLazy = lazy(BillingClientFactory(this))
    val billingClient: BillingClient get() = billingClientLazy.value

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            LogRegistry.googlePayLogger.info("onBillingSetupFinished success")
            synchronized(this) {
                setupState = Pair(true, "")
            }
            scope.tryLaunch {
                GooglePayCheckContinuation()
            }
        } else {
            LogRegistry.googlePayLogger.info("onBillingSetupFinished fail, responseCode: $responseCode, debugMsg: $debugMessage")
            val errorMsg = "($responseCode)$debugMessage"
            // The pending retry is kept so ensureConnected or queryPurchases can cancel it before
            // starting their own connection.
            this.retryJob = scope.launch {
                retry(errorMsg)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        LogRegistry.googlePayLogger.error("onBillingServiceDisconnected")
        this.retryJob = scope.launch {
            retry("connect error!")
        }
    }

    /**
     * The error is recorded before the one-second wait, so callers that fail ensureConnected
     * meanwhile get this message instead of the generic one. A failed reconnect lands in
     * onBillingSetupFinished again and schedules another retry, so this repeats until setup
     * succeeds.
     */
    private suspend fun retry(msg: String) {
        synchronized(this) {
            setupState = Pair(false, msg)
        }
        delay(1000) // 重试前延迟
        billingClient.startConnection(this)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK code with no purchases is still reported as a failure, with the code in
                // the message.
                if (purchases.isNullOrEmpty()) {
                    purchaseCallback?.onError("支付失败($responseCode)")
                    purchaseCallback = null
                } else {
                    LogRegistry.googlePayLogger.info("onPurchasesUpdated success")
                    // onPurchased fires once for the whole batch, before any purchase is verified;
                    // onSuccess or onFail follows per purchase from consumePurchase and clears the
                    // listener on the first one.
                    purchaseCallback?.onStart()
                    // Each purchase gets its own coroutine, so several may wait on consumeMutex at
                    // once and all report to the same listener.
                    for (purchase in purchases) {
                        scope.launch {
                            GooglePayPurchaseCoroutine(purchase)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                LogRegistry.googlePayLogger.info("onPurchasesUpdated cancel")
                purchaseCallback?.onError("取消支付")
                purchaseCallback = null
            }
            else -> {
                purchaseCallback?.onError("($responseCode)$debugMessage")
                LogRegistry.googlePayLogger.error("onPurchasesUpdated fail, responseCode: $responseCode, debugMsg: $debugMessage")
                purchaseCallback = null
            }
        }
    }

    /**
     * Returns true only when the client reports ready. Otherwise it starts a connection, unless
     * setup has already succeeded. The outcome arrives later in onBillingSetupFinished, so this
     * call still returns false and the caller must try again.
     */
    fun ensureConnected(): Boolean {
        if (billingClient.isReady) {
            return true
        }
        // While a retry is pending, setupState.first is false, so the delayed retry is cancelled
        // and replaced by an immediate connection attempt.
        if (!setupState.first) {
            this.retryJob?.cancel()
            this.retryJob = null
            billingClient.startConnection(this)
        }
        return false
    }

    /**
     * Returns the first details for a single INAPP product id, or null. The callback runs only on
     * failure and always with false, so a successful lookup is seen only through the return value.
     */
    suspend fun queryProductDetail(
        productId: String,
        callback: ((success: Boolean, errMsg: String) -> Unit)?
    ): ProductDetails? {
        val errorMsg = "query product detail error!"
        if (!ensureConnected()) {
            callback?.invoke(false, setupState.second.ifEmpty { errorMsg })
            return null
        }

        val params = QueryProductDetailsParams.newBuilder()
        val productList = listOf(productId).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        params.setProductList(productList)
        val queryProductDetailsResult = billingClient.queryProductDetails(params.build())
        val responseCode = queryProductDetailsResult.billingResult.responseCode
        val debugMessage = queryProductDetailsResult.billingResult.debugMessage
        val productDetailsList: List<ProductDetails>? =
            queryProductDetailsResult.productDetailsList
        val productDetailsListSize = productDetailsList?.size
        LogRegistry.googlePayLogger.info("queryProductDetails, productId: $productId, responseCode: $responseCode, debugMsg: $debugMessage, productsSize: $productDetailsListSize")
        // A non-OK code and an OK code with an empty list both give null. If debugMessage is
        // empty, the generic text is reported instead.
        val productDetails = if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
            productDetailsList.firstOrNull()
        } else {
            null
        }
        if (null == productDetails && null != callback) {
            callback(false, debugMessage.ifEmpty { errorMsg })
        }
        return productDetails
    }

    @MainThread
    fun launchBillingFlow(
        activityFrame: ActivityFrame,
        productDetailsList: ProductDetails,
        purchaseCallback: GooglePayListener,
    ) {
        // The earlier listener is dropped first so a failed connection check cannot leave it
        // attached. The new one is stored before the flow starts because onPurchasesUpdated
        // delivers the result to it.
        this.purchaseCallback = null
        if (!ensureConnected()) {
            val errorMsg = "query product detail error!"
            purchaseCallback.onError(setupState.second.ifEmpty { errorMsg })
            return
        }
        this.purchaseCallback = purchaseCallback
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsList).build()
        )
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            productDetailsParamsList
        ).build()
        val paymentResult = billingClient.launchBillingFlow(
            activityFrame, params
        )
        val responseCode = paymentResult.responseCode
        val debugMessage = paymentResult.debugMessage
        LogRegistry.googlePayLogger.info("launchBillingFlow, responseCode: $responseCode, debugMsg: $debugMessage")
        // OK only means the purchase screen was shown; the outcome arrives later through
        // onPurchasesUpdated.
        if (responseCode == BillingClient.BillingResponseCode.OK) return

        purchaseCallback.onError("($responseCode)Failed to evoke payment")
        this.purchaseCallback = null
    }

    /**
     * Re-delivers owned INAPP purchases to the purchase coroutine, which lets purchases that were
     * not consumed when first made be processed on a later call.
     */
    internal suspend fun queryPurchases() {
        if (!ensureConnected()) {
            return
        }
        // 原子操作避免重复查询
        if (!queryingPurchases.compareAndSet(false, true)) {
            return
        }
        // A working connection makes any pending reconnect unnecessary, so it is cancelled.
        this.retryJob?.cancel()
        this.retryJob = null

        val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val purchaseResult = billingClient.queryPurchasesAsync(queryParams)
        // The flag is cleared before the result is checked, so the delayed retry below can pass
        // compareAndSet.
        queryingPurchases.set(false)

        val responseCode = purchaseResult.billingResult.responseCode
        val debugMessage = purchaseResult.billingResult.debugMessage
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            LogRegistry.googlePayLogger.error("queryPurchasesAsync fail, responseCode: $responseCode, debugMsg: $debugMessage")
            // A failed query is retried after one second, and this repeats while the code stays
            // non-OK.
            scope.launch {
                delay(1000)
                queryPurchases()
            }
            return
        }
        LogRegistry.googlePayLogger.info(
            "queryPurchasesAsync success, purchaseSize: ${
                purchaseResult.purchasesList.size
            }"
        )
        for (purchase in purchaseResult.purchasesList) {
            // 忽略未完成订单
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            scope.launch {
                GooglePayPurchaseCoroutine(purchase)
            }
        }
    }

    /**
     * 检查购买订单: the purchase query after a successful setup, three seconds later.
     */
    internal suspend fun checkPurchasedOrder() = CheckPurchasedOrderCoroutine(this)()

    /**
     * The order is server verification, then Play consumption, then a user-info refresh and the
     * listener call. Every branch that reports to the listener clears it afterwards. A duplicate
     * token returns silently, and so does a call made while not connected.
     */
    internal suspend fun consumePurchase(purchase: Purchase) {
        if (!ensureConnected()) {
            return
        }
        // A purchase without a product id is verified with an empty product id.
        val productId = purchase.products.firstOrNull() ?: ""
        val token = purchase.purchaseToken
        LogRegistry.googlePayLogger.info("consumePurchase, payData: $token, productKey: $productId")
        consumeMutex.withLock {
            // 已经交付的订单，无需重新交付
            if (!consumedTokens.add(token)) {
                return
            }

            val result = MineApi.verifyPurchase(token, productId)
                .await(
                    PayErrorHandler2(
                        this@GooglePay
                    )
                )
            LogRegistry.googlePayLogger.info("consumePurchase, result: $result")
            // A null result from await is treated as failed verification. The listener gets an
            // error, the purchase is not consumed, and its token stays in consumedTokens.
            if (null == result) {
                purchaseCallback?.onError("支付失败")
                purchaseCallback = null
                return
            }

            //handle consume the purchases
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            // The consume runs on the IO dispatcher while the mutex is still held, so the next
            // purchase waits until this one is fully consumed.
            val consumeResult =
                withContext(Dispatchers.IO) { billingClient.consumePurchase(consumeParams) }
            val responseCode = consumeResult.billingResult.responseCode
            val debugMessage = consumeResult.billingResult.debugMessage
            LogRegistry.googlePayLogger.info("consumePurchase, responseCode: $responseCode, debugMsg: $debugMessage")
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // User info is refreshed only after Play confirms the consumption.
                AppServices.getUserCenterService().refreshUserInfo()
                purchaseCallback?.onSuccess()
            } else {
                purchaseCallback?.onError("($responseCode)${debugMessage}")
            }
            purchaseCallback = null
        }
    }

}
