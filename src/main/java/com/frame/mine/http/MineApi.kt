package com.frame.mine.http

import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.mine.bean.TaskDetailWrapper
import com.frame.mine.kit.UserCenter
import com.frame.plank.bean.ImageUrlData
import com.frame.plank.bean.PayData
import com.frame.plank.bean.PayStatus
import com.frame.plank.bean.UserInfoBean
import com.frame.plank.bean.UserToken
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.SimpleResponse
import com.dorvilin.base.rxhttp.parse.toAwait
import http.request.GetRequest
import http.request.HttpMethod
import http.request.PostRequest
import java.io.File

/**
 * The mine module's backend calls: account (login, register, binding, password, removal),
 * profile, agreements, sign-in, tasks and uploads. Calls made for the logged-in user carry its
 * token in the Authorization header.
 */
object MineApi {

    private fun get(path: String): GetRequest =
        GetRequest(ApiConfig.baseUrl() + path, HttpMethod.GET).withToken()

    private fun post(path: String): PostRequest =
        PostRequest(ApiConfig.baseUrl() + path, HttpMethod.POST).withToken()

    private fun <P : http.request.BaseRequest<P>> P.withToken(): P {
        val authorization = PlankCacheConfig.getUserToken()?.getAuthorization().orEmpty()
        return if (authorization.isEmpty()) this else addHeader("Authorization", authorization)
    }

    /**
     * Logs in with an email or a phone number (code: the phone's country code, "" for email), keeps
     * the token and the profile, and reports whether all of it succeeded. A failure goes to the
     * global error handler.
     */
    suspend fun login(account: String, code: String, password: String, callback: (Boolean) -> Unit) {
        val token = post("v1/auth/login")
            .addParam("account", account)
            .addParam("phone_code", code)
            .addParam("password", password)
            .asSimpleClass<UserToken>()
            .await()
        if (token == null) {
            callback(false)
            return
        }
        PlankCacheConfig.setUserToken(token)
        val userInfo = getUserInfo().await()
        if (userInfo == null) {
            // Without a profile the user is not logged in; the token is dropped again.
            PlankCacheConfig.setUserToken(null)
            callback(false)
            return
        }
        UserCenter.saveUserInfo(userInfo)
        callback(true)
    }

    fun registerByEmail(email: String, password: String, inviteCode: String): AwaitImpl<UserToken> =
        post("v1/auth/register_email")
            .addParam("email", email)
            .addParam("password", password)
            .addParam("invite_code", inviteCode)
            .asSimpleClass()

    fun registerByPhone(
        phone: String,
        password: String,
        code: String,
        phoneCode: String,
        inviteCode: String
    ): AwaitImpl<UserToken> =
        post("v1/auth/register_phone")
            .addParam("phone", phone)
            .addParam("password", password)
            .addParam("code", code)
            .addParam("phone_code", phoneCode)
            .addParam("invite_code", inviteCode)
            .asSimpleClass()

    /**
     * The logged-in user's profile.
     */
    fun getUserInfo(): AwaitImpl<UserInfoBean> = get("v1/my/profile").asSimpleClass()

    /**
     * Ends the session of the given token on the server.
     */
    fun loginOut(token: String?): AwaitImpl<String> =
        post("v1/auth/logout").addParam("token", token.orEmpty()).asSimpleClass()

    /**
     * Sets the password of the account that signed in through a third party and has just bound the
     * email; answers the account's token.
     */
    fun setPassword(email: String, password: String): AwaitImpl<UserToken> =
        post("v1/password/set")
            .addParam("email", email)
            .addParam("password", password)
            .asSimpleClass()

    /**
     * Confirms a token issued for the account; true when the server accepts it.
     */
    suspend fun confirmUserToken(token: String?, accountId: String?): Boolean =
        post("v1/auth/confirm_token")
            .addParam("token", token.orEmpty())
            .addParam("account_id", accountId.orEmpty())
            .asSimpleClass<String>()
            .await() != null

    /**
     * Binds a phone account with its password to the third-party account of the token.
     */
    fun bindAccount(userToken: String?, accountId: String?, phone: String, password: String): AwaitImpl<UserToken> =
        post("v1/auth/bind_account")
            .addParam("token", userToken.orEmpty())
            .addParam("account_id", accountId.orEmpty())
            .addParam("phone", phone)
            .addParam("password", password)
            .asSimpleClass()

    fun bindEmail(userToken: String?, accountId: String?, email: String, password: String): AwaitImpl<UserToken> =
        post("v1/auth/bind_email")
            .addParam("token", userToken.orEmpty())
            .addParam("account_id", accountId.orEmpty())
            .addParam("email", email)
            .addParam("password", password)
            .asSimpleClass()

    /**
     * Checks the code mailed to the email; true when it matches and the email counts as verified.
     */
    suspend fun verifyEmailCode(email: String, code: String): Boolean =
        post("v1/my/verify_email")
            .addParam("email", email)
            .addParam("code", code)
            .asSimpleClass<String>()
            .await() != null

    /**
     * Removes the logged-in account after checking the code sent to its phone or its email.
     */
    suspend fun destroyAccount(code: String, byPhone: Boolean, byEmail: Boolean): Boolean =
        post("v1/my/destroy")
            .addParam("code", code)
            .addParam("type", if (byPhone) "phone" else if (byEmail) "email" else "")
            .asSimpleClass<String>()
            .await() != null

    /**
     * The text of the second agreement (user agreement), "" when it cannot be had.
     */
    suspend fun getProtocolTwo(): String = agreement(2)

    /**
     * The text of the third agreement (privacy policy), "" when it cannot be had.
     */
    suspend fun getProtocolThree(): String = agreement(3)

    private suspend fun agreement(type: Int): String =
        get("v1/config/agreement")
            .addParam("type", type)
            .asSimpleClass<String>()
            .awaitOrNull()
            .orEmpty()

    /**
     * Signs in for today; true when the server records it.
     */
    suspend fun toSign(): Boolean =
        post("v1/sign/to_sign").asSimpleClass<String>().await() != null

    fun getTaskDetail(): AwaitImpl<TaskDetailWrapper> = get("v1/task/detail").asSimpleClass()

    /**
     * Uploads an image for the given use (avatar, user, chapter...) and answers its address.
     */
    fun uploadImage(file: File?, type: String): AwaitImpl<ImageUrlData> =
        post("v1/upload/image")
            .addParam("type", type)
            .apply { if (file != null) addFile("file", file, null) }
            .asSimpleClass()

    fun uploadVideo(file: File): AwaitImpl<ImageUrlData> =
        post("v1/upload/video")
            .addFile("file", file, null)
            .asSimpleClass()

    /**
     * Removes the Google account from the logged-in user; true when done. A failure goes to the
     * global error handler.
     */
    suspend fun unbindGoogleAccount(): Boolean =
        post("v1/my/unbind_google").asSimpleClass<String>().await() != null

    /**
     * Creates an order on the server: type 1 buys the VIP term id, type 2 the coin package id;
     * payType names the channel (2 Alipay, 6 PayPal, 7 KSher). The order starts unpaid.
     */
    fun createOrder(type: Int, payType: Int, id: String?): AwaitImpl<PayData> =
        post("v1/pay/create_order")
            .addParam("type", type)
            .addParam("pay_type", payType)
            .addParam("id", id.orEmpty())
            .asSimpleClass()

    /**
     * The order's status as the server knows it; status 1 is paid.
     */
    fun payResult(orderNo: String?): AwaitImpl<PayStatus> =
        get("v1/pay/result").addParam("order_no", orderNo.orEmpty()).asSimpleClass()

    fun followUser(uuid: String?): AwaitImpl<String> =
        post("v1/user/follow").addParam("uuid", uuid.orEmpty()).asSimpleClass()

    fun unfollowUser(uuid: String?): AwaitImpl<String> =
        post("v1/user/unfollow").addParam("uuid", uuid.orEmpty()).asSimpleClass()

    /**
     * Sends the address of an uploaded chapter text (a reader's report of a bad chapter).
     */
    fun sendChapterTxt(url: String?): AwaitImpl<SimpleResponse> =
        post("v1/feedback/chapter_txt").addParam("url", url.orEmpty()).toAwait(SimpleResponseParser())

    /**
     * Hands a Google Play purchase to the server, which checks it and gives what it bought.
     */
    fun verifyPurchase(token: String, productId: String): AwaitImpl<String> =
        post("v1/pay/google_verify")
            .addParam("purchase_token", token)
            .addParam("product_id", productId)
            .asSimpleClass()

    /**
     * Hands a Huawei IAP purchase and its signature to the server, which checks it and gives what
     * it bought.
     */
    fun consumePurchase(token: String, id: String, sign: String): AwaitImpl<String> =
        post("v1/pay/huawei_verify")
            .addParam("purchase_token", token)
            .addParam("product_id", id)
            .addParam("sign", sign)
            .asSimpleClass()
}
