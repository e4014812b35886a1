package com.frame.mine.http

import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.mine.bean.TaskDetailListWrapper
import com.frame.mine.bean.TaskDetailWrapper
import com.frame.mine.kit.UserCenter
import com.frame.mine.bean.UsePlatformResponseData
import com.frame.mine.bean.UserFansWrapper
import com.frame.mine.bean.UserFollowWrapper
import com.frame.plank.bean.FeedBackData
import com.frame.plank.bean.FeedbackReply
import com.frame.plank.bean.HelpDetailWrapperData
import com.frame.plank.bean.HelpWrapperData
import com.frame.plank.bean.SystemMessageWrapper
import com.frame.plank.bean.SystemRemindWrapper
import com.frame.mine.bean.CountryPhoneCode
import com.frame.mine.bean.MidouRechargeList
import com.frame.mine.bean.MidouRecordList
import com.frame.mine.bean.MidouExchangeData
import com.frame.mine.bean.UserTicketData
import com.frame.mine.bean.UserTicketGetWrapper
import com.frame.plank.bean.SignInDetailData
import com.frame.plank.bean.SignListWrapper
import com.frame.plank.bean.VipRecordList
import com.frame.plank.bean.ImageUrlData
import com.frame.plank.bean.IntroData
import com.frame.plank.bean.NoticeIndexData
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
     * Binds a phone account (with its country code) and its password to the third-party account of the token.
     */
    fun bindAccount(userToken: String?, accountId: String?, phone: String, phoneCode: String, password: String): AwaitImpl<UserToken> =
        post("v1/auth/bind_account")
            .addParam("token", userToken.orEmpty())
            .addParam("account_id", accountId.orEmpty())
            .addParam("phone", phone)
            .addParam("phone_code", phoneCode)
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
     * Binds the phone (with its country code) to the logged-in account, checking the code sent to it.
     */
    fun bindPhone(phone: String, phoneCode: String, code: String): AwaitImpl<String> =
        post("v1/my/bind_phone")
            .addParam("phone", phone)
            .addParam("phone_code", phoneCode)
            .addParam("code", code)
            .asSimpleClass()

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

    /**
     * The software disclaimer (agreement 1) and the about-us text (agreement 4), "" when they
     * cannot be had.
     */
    suspend fun softwareTerms(): String = agreement(1)

    suspend fun aboutUs(): String = agreement(4)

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
     * The reading levels, the user's level and the chapters the user has read.
     */
    fun getUserLevel(): AwaitImpl<com.frame.plank.bean.UserLevelWrapperData> = get("v1/my/level").asSimpleClass()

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

    /**
     * Whether the feedback thread has a reply not yet read.
     */
    fun getFeedBackReply(): AwaitImpl<FeedbackReply> = get("v1/feedback/reply_state").asSimpleClass()

    /**
     * The notice shown on the mine tab, "" when there is none.
     */
    suspend fun getNotice(): String =
        get("v1/config/notice").asSimpleClass<String>().awaitOrNull().orEmpty()

    /**
     * The message sections with how many of each are new (the mine tab's dot, the messages hub).
     */
    fun noticeIndex(): AwaitImpl<NoticeIndexData> = get("v1/message/index").asSimpleClass()

    /**
     * Moves the shelf of an account of the other reader app (email or phone and its password) to
     * the logged-in user; true when the server did.
     */
    suspend fun importMmReader(account: String, password: String): Boolean =
        post("v1/my/import_mmreader")
            .addParam("account", account)
            .addParam("password", password)
            .asSimpleClass<String>()
            .await() != null

    /**
     * The preset signatures the profile offers to pick from.
     */
    fun introList(): AwaitImpl<List<IntroData>> = get("v1/my/intro_list").asSimpleClass()

    /**
     * Binds the signed-in Google account (its id token and id) to the logged-in user; true when
     * done.
     */
    suspend fun bindGoogleAccount(idToken: String?, id: String?): Boolean =
        post("v1/my/bind_google")
            .addParam("id_token", idToken.orEmpty())
            .addParam("google_id", id.orEmpty())
            .asSimpleClass<String>()
            .await() != null

    /**
     * The ticket-to-coin exchange: type 0 only asks the ratio, type 2 exchanges num tickets.
     */
    fun midouExchange(type: Int, num: Int): AwaitImpl<MidouExchangeData> =
        post("v1/midou/exchange").addParam("type", type).addParam("num", num).asSimpleClass()

    fun systemMessages(page: Int): AwaitImpl<SystemMessageWrapper> =
        get("v1/message/system").addParam("page", page).asSimpleClass()

    fun getSystemRemindList(page: Int): AwaitImpl<SystemRemindWrapper> =
        get("v1/message/remind").addParam("page", page).asSimpleClass()

    /**
     * The friends who registered with the user's invite code, with their count.
     */
    fun myInviteUser(): AwaitImpl<com.frame.mine.page.invite.InviteUserWrapper> = get("v1/my/invite_list").asSimpleClass()

    /**
     * Likes of the user's posts, a page at a time.
     */
    fun getUserZan(page: Int): AwaitImpl<com.frame.mine.bean.UserZanWrapper> =
        get("v1/message/zan").addParam("page", page).asSimpleClass()

    /**
     * Comments that answer the user or name them, a page at a time.
     */
    fun pingLunList(page: Int): AwaitImpl<com.frame.mine.bean.UserPingLunDataWrapper> =
        get("v1/message/at_me").addParam("page", page).asSimpleClass()

    fun getFans(page: Int): AwaitImpl<UserFansWrapper> =
        get("v1/user/fans").addParam("page", page).asSimpleClass()

    fun getFollowers(page: Int): AwaitImpl<UserFollowWrapper> =
        get("v1/user/following").addParam("page", page).asSimpleClass()

    /**
     * The devices the account is logged in on.
     */
    fun getPlatforms(page: Int): AwaitImpl<UsePlatformResponseData> =
        get("v1/my/platforms").addParam("page", page).asSimpleClass()

    /**
     * Ends the login of one device; true when the server did.
     */
    suspend fun unbindPlatform(id: Int): Boolean =
        post("v1/my/platform_logout").addParam("id", id).asSimpleClass<String>().await() != null

    fun helpList(): AwaitImpl<HelpWrapperData> = get("v1/help/list").asSimpleClass()

    fun helpDetail(id: String?): AwaitImpl<HelpDetailWrapperData> =
        get("v1/help/detail").addParam("id", id.orEmpty()).asSimpleClass()

    /**
     * The feedback thread: what the user sent and the replies.
     */
    fun getFeedBack(): AwaitImpl<FeedBackData> = get("v1/feedback/list").asSimpleClass()

    fun sendFeedBack(text: String): AwaitImpl<SimpleResponse> =
        post("v1/feedback/send").addParam("txt", text).toAwait(SimpleResponseParser())

    fun sendFeedbackImage(url: String?): AwaitImpl<SimpleResponse> =
        post("v1/feedback/send").addParam("image", url.orEmpty()).toAwait(SimpleResponseParser())

    fun sendFeedbackVideo(url: String?): AwaitImpl<SimpleResponse> =
        post("v1/feedback/send").addParam("video", url.orEmpty()).toAwait(SimpleResponseParser())

    /**
     * Reading and listening time: the span from start to end (seconds), kept by the server; true
     * when it was.
     */
    suspend fun uploadReadTime(start: Long, end: Long): Boolean = readTime("read", start, end)

    suspend fun uploadListenTime(start: Long, end: Long): Boolean = readTime("listen", start, end)

    private suspend fun readTime(kind: String, start: Long, end: Long): Boolean =
        post("v1/my/read_time")
            .addParam("type", kind)
            .addParam("start", start)
            .addParam("end", end)
            .asSimpleClass<String>()
            .awaitOrNull() != null

    /**
     * The coin packages on sale.
     */
    fun getMidouRechargeList(): AwaitImpl<MidouRechargeList> = get("v1/midou/packages").asSimpleClass()

    /**
     * A page of coin records: type 1 what was gained, type 2 what was spent.
     */
    fun getMidouRecord(page: Int, type: Int): AwaitImpl<MidouRecordList> =
        get("v1/midou/records").addParam("page", page).addParam("type", type).asSimpleClass()

    /**
     * The ticket balance with what was gained and spent in all.
     */
    fun getUserTicket(): AwaitImpl<UserTicketData> = get("v1/ticket/summary").asSimpleClass()

    /**
     * A page of ticket records: type 1 what was gained, type 2 what was spent.
     */
    fun getUserTicketList(page: Int, type: Int): AwaitImpl<UserTicketGetWrapper> =
        get("v1/ticket/records").addParam("page", page).addParam("type", type).asSimpleClass()

    /**
     * A page of the rewards the finished tasks gave, by reward: "book" (tickets), "midou" (coins),
     * "vipday" (VIP days); with the totals of that reward.
     */
    fun getTaskDetailList(page: Int, type: String): AwaitImpl<TaskDetailListWrapper> =
        get("v1/task/records").addParam("page", page).addParam("type", type).asSimpleClass()

    fun vipRecord(page: Int): AwaitImpl<VipRecordList> =
        get("v1/vip/records").addParam("page", page).asSimpleClass()

    /**
     * A page of check-in records with the ticket and day totals.
     */
    fun getSignList(page: Int): AwaitImpl<SignListWrapper> =
        get("v1/sign/list").addParam("page", page).asSimpleClass()

    /**
     * Today's check-in state and the totals.
     */
    fun signInDetail(): AwaitImpl<SignInDetailData> = get("v1/sign/detail").asSimpleClass()

    /**
     * Makes up a missed check-in on date ("yyyy-MM-dd"); true when the server allows it.
     */
    suspend fun reSign(date: String): Boolean =
        post("v1/sign/re_sign").addParam("date", date).asSimpleClass<String>().await() != null

    /**
     * The countries and their telephone codes for the phone forms; empty when they cannot be had.
     */
    suspend fun getCountryPhoneCodes(): List<CountryPhoneCode> =
        get("v1/config/phone_codes").asSimpleClass<List<CountryPhoneCode>>().awaitOrNull().orEmpty()
}
