/*
 * Acts as the routed implementation of the user-center service, passing login, profile and
 * purchase calls on to the UserCenter singleton and to one lazily created client per payment
 * provider. Login state is read either from UserCenter or from the user info cached in
 * PlankCacheConfig. Each purchase method shows the activity's loading indicator, gets an order or
 * product first, then starts the provider's flow and reports back through the caller's callback.
 * Purchases run in the activity's lifecycleScope, so leaving the screen cancels them; profile,
 * follow and login-state work runs in the shared mainScope. init should be called before purchases
 * so that Google Pay connects and Huawei Pay runs its setup coroutine.
 */
package com.frame.mine.router

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.tryLaunchIO
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.mine.kit.AliPayHelper
import com.frame.mine.kit.CheckAccountBindingAction
import com.frame.mine.kit.GooglePay
import com.frame.mine.kit.GooglePayListener
import com.frame.mine.kit.HuaWeiPay
import com.frame.mine.kit.HuaWeiPayInitCoroutine
import com.frame.mine.kit.KsherPayHelper
import com.frame.mine.kit.logout
import com.frame.mine.kit.LoginPromptDialogBuilder
import com.frame.mine.kit.loginSuccess
import com.frame.mine.kit.PayCallback
import com.frame.mine.kit.PayEventListener
import com.frame.mine.kit.PayPalPay
import com.frame.mine.kit.PayPalPayListener
import com.frame.mine.kit.PayResultState
import com.frame.mine.kit.UpdateEmailCoroutine
import com.frame.mine.kit.UpdatePhoneCoroutine
import com.frame.mine.kit.UserCenter
import com.frame.mine.kit.UserInfoRefreshCoroutine
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.bean.VipInfo
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.router.mine.IUserCenterService
import com.google.android.gms.internal.ads.le_2
import http.request.HttpMethod
import http.request.PostRequest
import app.util2.AppServices
import text.StringUtils
import activity.ActivityCheckHelper
import errors.GlobalErrorHandler
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * ARouter registers this class under this path, so callers get it by route lookup rather than by
 * building it themselves.
 */
@Route(path = "/mine/UserCenterService")
class UserCenterService : IUserCenterService {
    /**
     * Holds the UserCenter object itself; the other methods reach it through getLoginManager() or
     * by naming UserCenter directly.
     */
    private val userCenter by lazy {
        UserCenter
    }

    /**
     * Each payment client below is built on first use, and the scoped ones share mainScope, so
     * their work is not tied to any one activity.
     */
    private val googlePayClient by lazy {
        GooglePay(mainScope)
    }

    private val huaWeiPayClient by lazy {
        HuaWeiPay(mainScope)
    }

    private val kSherPay by lazy {
        KsherPayHelper()
    }

    private val aliPay by lazy {
        AliPayHelper(mainScope)
    }
    private val payPal by lazy {
        PayPalPay(mainScope)
    }

    private fun getGooglePay() = googlePayClient
    private fun getHuaWeiPay() = huaWeiPayClient
    private fun getLoginManager() = userCenter

    /**
     * Gets Google billing connected, then starts the Huawei setup coroutine in that client's own
     * scope without waiting for it to finish.
     */
    override fun init(context: Context?) {
        getGooglePay().ensureConnected()
        val pay = getHuaWeiPay()
        pay.scope.launch { HuaWeiPayInitCoroutine(pay)() }
    }

    override fun prepare() {

    }

    override fun loginFlow(): Flow<Boolean> {
        return getLoginManager().loginStateFlow
    }

    override fun userInfoFlow(): Flow<UserInfoBean?> {
        return getLoginManager().userInfoFlow
    }

    override fun vipLiveData(): LiveData<Boolean> {
        return getLoginManager().loginLiveData
    }

    /**
     * Is false whenever nobody is logged in; when logged in with a cached user whose uuid is null,
     * passing null returns true.
     */
    override fun isMe(uuid: String?): Boolean {
        return isLogin() && PlankCacheConfig.getUserInfo()?.uuid == uuid
    }

    override fun isVip(): Boolean {
        getLoginManager()
        return UserCenter.isMemberValid()
    }

    override fun updateClientInfo() {
        getLoginManager()
        UserCenter.updateClientInfo()
    }

    override fun getUserInfo(): UserInfoBean? {
        return PlankCacheConfig.getUserInfo()
    }

    override fun saveUserInfo(userInfo: UserInfoBean) {
        getLoginManager().saveUserInfo(userInfo)
    }

    /**
     * Returns default both when no user is cached and when the cached nickname is null; getUUID
     * below follows the same rule.
     */
    override fun getUserName(default: String): String {
        return PlankCacheConfig.getUserInfo()?.nickname ?: default
    }

    override fun getUUID(default: String): String {
        return PlankCacheConfig.getUserInfo()?.uuid ?: default
    }

    override fun isLogin(): Boolean {
        getLoginManager()
        return UserCenter.isLoggedIn()
    }

    /**
     * Reports whatever envReady the Huawei client holds right now, which can be false while the
     * setup coroutine started in init is still running.
     */
    override fun isHuaWeiPayReady(): Boolean {
        return getHuaWeiPay().envReady
    }

    /**
     * updateClientInfo is called straight after the launch and does not wait for the launched
     * loginSuccess coroutine to finish.
     */
    override fun loginSuccess() {
        mainScope.launch { getLoginManager().loginSuccess() }
        updateClientInfo()
    }

    /**
     * tryLaunchIO runs the logout on mainScope; neither this method nor the caller waits for it to
     * complete.
     */
    override fun loginOut() {
        mainScope.tryLaunchIO { getLoginManager().logout() }
    }

    override suspend fun updateInfo(
        field: String,
        value: String?,
        errorBlock: (() -> Unit)?,
        success: (() -> Unit)?
    ) {
        getLoginManager().updateInfo(
            field,
            value,
            errorBlock,
            success
        )
    }

    /**
     * The update runs in the background and returns at once, with no result passed back to the
     * caller; updatePhone works the same way.
     */
    override fun updateEmail(email: String?) {
        mainScope.tryLaunchIO { UpdateEmailCoroutine(email, getLoginManager())() }
    }

    override fun updatePhone(phone: String?) {
        mainScope.tryLaunchIO { UpdatePhoneCoroutine(phone, getLoginManager())() }
    }

    /**
     * Always asks for the binding check (true), passes no pre-login block, and wraps block in
     * CheckAccountBindingAction so it runs after the login check.
     */
    override fun checkUserCondition(activity: ActivityFrame, block: () -> Unit) {
        getLoginManager().checkLoginThen(
            activity,
            true,
            null,
            CheckAccountBindingAction(activity, block)
        );
    }

    /**
     * Passes the caller's flags and both blocks to checkLoginThen unchanged; the fragment overload
     * below handles the same inputs on its own.
     */
    override fun doLoginAction(
        activity: ActivityFrame,
        needCheckBind: Boolean,
        block: (() -> Unit)?,
        block1: (() -> Unit)?) {
        getLoginManager().checkLoginThen(activity, needCheckBind, block,block1)
    }

    override fun refreshUserInfo() {
        mainScope.launch { getLoginManager().UserInfoRefreshCoroutine() }
    }

    /**
     * Takes string resources from whichever activity ActivityCheckHelper holds as current and
     * formats the cached user's invite_url into the template.
     */
    override fun shareInviteText(): String {
        getLoginManager()
        return ActivityCheckHelper.instance.currentActivity
            .getString(R.string.mine_share_invite_text_format).format(
                PlankCacheConfig.getUserInfo()?.invite_url
            )
    }

    /**
     * Creates a VIP order (the VIP methods pass 1 as the first createOrder argument), then hands
     * the returned order data to the Alipay helper.
     */
    override fun toBuyVipUseAlipay(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            // On failure the error lambda hides the loading and forwards the error to the global
            // handler; await then yields null and the coroutine ends without calling callBack.
            val result = MineApi.createOrder(1, 2, vipInfo.vipId).await {
                activity.dismissLoading()
                GlobalErrorHandler.errorHandler?.invoke(it)
            }?:return@launch
            aliPay.startPay(
                activity,
                onResult = {
                    activity.dismissLoading()
                    if(it == PayResultState.SUCCESS||it == PayResultState.PENDING){
                        AppServices.getUserCenterService().refreshUserInfo()
                        callBack(true)
                    }else{
                        callBack(false)
                    }
                }, result)
        }

    }

    /**
     * Same order flow as Alipay, but the loading is hidden before KSher starts, and a KSher
     * onFinished is reported as success.
     */
    override fun toBuyVipUseKSher(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            val result = MineApi.createOrder(1, 7, vipInfo.vipId)
                .await {
                    activity.dismissLoading()
                    GlobalErrorHandler.errorHandler?.invoke(it)
                } ?: return@launch
            activity.dismissLoading()
            kSherPay.startPay(
                activity,
                result, object : PayCallback {
                    override fun onFinished() {
                        callBack(true)
                    }

                    override fun onError(errorCode: String) {
                        callBack(false)
                    }
                })
        }
    }

    /**
     * Loading stays visible while PayPal runs and is hidden only by the listener; callBack gets an
     * empty string on success and the PayPal error text on failure.
     */
    override fun toBuyVipUsePayPal(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean, String?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            val result = MineApi.createOrder(1, 6, vipInfo.vipId)
                .await {
                    activity.dismissLoading()
                    GlobalErrorHandler.errorHandler?.invoke(it)
                } ?: return@launch
            payPal.startPay(
                activity,
                result, object : PayPalPayListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }
                })
        }
    }

    /**
     * No order is created on the server here; the product is looked up with the VIP's
     * google_buy_key and the billing flow is started locally.
     */
    override fun toBuyVipUseGooglePay(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean, String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            // callBack is also handed to queryProductDetail; when it returns null this method only
            // hides the loading and leaves any reporting to that call.
            val product = getGooglePay().queryProductDetail(
                vipInfo.google_buy_key,
                callback = callBack
            )
            if (product == null) {
                activity.dismissLoading()
                return@launch
            }
            getGooglePay().launchBillingFlow(
                activity,
                product,
                object : GooglePayListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    // The billing flow can show the loading again after it was hidden, and every
                    // later outcome hides it once more in onError or onSuccess.
                    override fun onStart() {
                        activity.showLoading()
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }
                }
            )
        }
    }

    /**
     * Follows the Google Pay path, but uses huawei_buy_key and starts payment with the productId
     * of the product found by the lookup.
     */
    override fun toBuyVipUseHuaWeiPay(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean, String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            val product = getHuaWeiPay().queryProductDetail(
                activity,
                vipInfo.huawei_buy_key,
                callBack = callBack
            )
            if (product == null) {
                activity.dismissLoading()
                return@launch
            }
            getHuaWeiPay().startPay(
                activity,
                product.productId,
                object : PayEventListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }

                    override fun onStart() {
                        activity.showLoading()
                    }
                }
            )
        }
    }



    /**
     * Pays for the VIP from the user's in-app balance with a direct POST instead of an external
     * payment provider.
     */
    override fun toBuyVipUseCoin(
        activity: ActivityFrame,
        vipInfo: VipInfo,
        callBack: (Boolean) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            // A fresh UUID tag goes on each request, and a null vipId is sent as an empty string
            // because of orEmpty().
            val req = PostRequest(ApiConfig.baseUrl() + "v1/my/buy_vip_use_midou", HttpMethod.POST).apply {
                tag = StringUtils.UUID()
                addParam("vip_id", vipInfo.vipId.orEmpty(), false)
            }
            // A failure reports callBack(false) directly and does not go to the global error
            // handler; the body of a successful response is not read.
            val result =
                HttpClient.toAwait(req).await {
                    activity.dismissLoading()
                    callBack(false)
                } ?: return@launch
            // Refreshes through the service looked up from AppServices before hiding the loading
            // and reporting success.
            AppServices.getUserCenterService().refreshUserInfo()
            activity.dismissLoading()
            callBack(true)
        }
    }

    /**
     * Coin purchases pass 2 as the first createOrder argument; unlike the other coin methods, this
     * one does not check for an empty id before creating the order.
     */
    override  fun toBuyCoinUsePayPal(
        activity: ActivityFrame,
        id: String,
        callBack: (Boolean, String?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            val result =
                MineApi.createOrder(2, 6, id).await {
                    activity.dismissLoading()
                    GlobalErrorHandler.errorHandler?.invoke(it)
                } ?: return@launch
            payPal.startPay(
                activity,
                result, object : PayPalPayListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }
                })
        }
    }

    override fun toBuyCoinUseKSherPay(
        activity: ActivityFrame,
        id: String,
        callBack: (Boolean) -> Unit
    ) {
         // An empty product id fails at once with no loading and no network call; the Alipay,
         // Google and Huawei coin methods make the same check.
         if (id.isEmpty()) {
             callBack(false)
             return
         }
         activity.lifecycleScope.launch {
             activity.showLoading()
             val result = MineApi.createOrder(2, 7, id)
                 .await {
                     activity.dismissLoading()
                     GlobalErrorHandler.errorHandler?.invoke(it)
                 } ?: return@launch
             activity.dismissLoading()
             kSherPay.startPay(
                 activity,
                 result, object : PayCallback {
                     override fun onFinished() {
                         callBack(true)
                     }

                     override fun onError(errorCode: String) {
                         callBack(false)
                     }
                 })
         }
    }

    /**
     * Handles the result just as the VIP Alipay purchase does, including counting PENDING as
     * success and refreshing the user info.
     */
    override fun toBuyCoinUseAliPay(
        activity: ActivityFrame,
        id: String,
        callBack: (Boolean) -> Unit
    ) {
        if (id.isEmpty()) {
            callBack(false)
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            val result = MineApi.createOrder(2, 2, id).await {
                activity.dismissLoading()
                GlobalErrorHandler.errorHandler?.invoke(it)
            } ?: return@launch
            aliPay.startPay(activity, {
                activity.dismissLoading()
                if (it == PayResultState.SUCCESS || it == PayResultState.PENDING) {
                    AppServices.getUserCenterService().refreshUserInfo()
                    callBack(true)
                } else {
                    callBack(false)
                }
            }, result)
        }
    }

    override fun toBuyCoinUseGooglePay(
        activity: ActivityFrame,
        id: String,
        callBack: (Boolean, String) -> Unit
    ) {
        // For the store-billing methods the empty-id failure carries a message, because their
        // callback takes a String.
        if (id.isEmpty()) {
            callBack(false, "productId is Empty!")
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            val product = getGooglePay().queryProductDetail(
                id,
                callback = callBack
            )
            if (product == null) {
                activity.dismissLoading()
                return@launch
            }
            getGooglePay().launchBillingFlow(
                activity,
                product,
                object : GooglePayListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    override fun onStart() {
                        activity.showLoading()
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }
                }
            )
        }

    }

    /**
     * Product lookup and payment events work as in the VIP Huawei purchase, with the caller's id
     * used in place of huawei_buy_key.
     */
    override fun toBuyCoinUseHuaWeiPay(
        activity: ActivityFrame,
        id: String,
        callBack: (Boolean, String) -> Unit
    ) {
        if (id.isEmpty()) {
            callBack(false, "productId is Empty!")
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            val product = getHuaWeiPay().queryProductDetail(
                activity,
                id,
                callBack = callBack
            )
            if (product == null) {
                activity.dismissLoading()
                return@launch
            }
            getHuaWeiPay().startPay(
                activity,
                product.productId,
                object : PayEventListener {
                    override fun onError(error: String) {
                        activity.dismissLoading()
                        callBack(false, error)
                    }

                    override fun onSuccess() {
                        activity.dismissLoading()
                        callBack(true, "")
                    }

                    override fun onStart() {
                        activity.showLoading()
                    }
                }
            )
        }
    }

    /**
     * Sends a follow or unfollow request without waiting; the empty error lambdas mean a failure
     * reaches neither the caller nor the UI.
     */
    override fun toFollow(uuid: String, yes: Boolean) {
        mainScope.launch {
            if (yes) {
                MineApi.followUser(
                    uuid
                ).await {

                }
            } else {
                MineApi.unfollowUser(
                    uuid
                ).await {

                }
            }
        }
    }

    /**
     * Runs callback when logged in; otherwise runs runnable and opens login only if context is an
     * ActivityFrame, so any other context gets just runnable.
     */
    override fun hudong(context: Context, runnable: () -> Unit, callback: () -> Unit) {
        if (isLogin()) {
            callback()
        } else {
            runnable()
            (context as? ActivityFrame)?.let { UserCenter.navigateToLogin(it, null) }
        }
    }

    /**
     * Uploads the file, then sends the returned sortImgUrl; it returns false if the upload result
     * is null, and true only when the second response says isSuccess.
     */
    override suspend fun sendChapterTxtLog(file: File?): Boolean {
        val data = MineApi.uploadImage(
            file, "chapter"
        ).await() ?: return false
        return MineApi.sendChapterTxt(
            data.sortImgUrl
        ).await()?.isSuccess == true
    }

    /**
     * The fragment form of checkUserCondition, working through the fragment's host activity with
     * the same binding check and wrapped block.
     */
    override fun checkUserCondition(
        fragment: FragmentFrame,
        block: () -> Unit,
    ) {
        getLoginManager().checkLoginThen(
            fragment.activity(),
            true,
            null,
            CheckAccountBindingAction(fragment.activity(), block)
        );
    }

    override fun doLoginAction(
        fragment: FragmentFrame,
        needCheckBind: Boolean,
        block: (() -> Unit)?,
        block1: (() -> Unit)?
    ) {
        val loginManager = getLoginManager()
        // A logged-in user gets block1 straight away; block is used only on the binding-prompt
        // path below.
        if (UserCenter.isLoggedIn()) {
            block1?.invoke()
        } else {
            if (needCheckBind) {
                // When binding must be checked, the fragment and a LoginPromptDialogBuilder
                // holding both blocks and the login manager are passed to le_2.l.
                le_2.l(fragment, LoginPromptDialogBuilder(
                    fragment,
                    block,
                    loginManager,
                    block1
                )
                )
            } else {
                // Without the binding check, login opens with block1 as the follow-up, and block
                // is never run.
                UserCenter.navigateToLogin(fragment.activity(), block1)
            }
        }
    }

}
