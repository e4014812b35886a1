// Stands in for the account part of the app's own backend (mine module): accounts, the codes it
// sends by SMS and mail, login tokens, profiles, sign-in, tasks and uploads.
package stub.server

import java.util.UUID
import kotlin.random.Random

/**
 * One account as the server keeps it.
 */
class MineAccount(val uuid: String) {
    var email: String = ""
    var phone: String = ""
    var phoneCode: String = ""
    var password: String = ""
    var nickname: String = ""
    var mailVerified: Boolean = false
    var googleId: String = ""
    var vipEndDate: String = ""
    var ticket: Int = 0
    var midou: Int = 0
    val following: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    val signedDays: MutableSet<String> = HashSet()
    val info: MutableMap<String, String> = HashMap()
}

/**
 * What the account part holds; tests and runs may read or change it while the server runs.
 */
object MineData {

    val accounts: MutableList<MineAccount> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * Login tokens and the account uuid each stands for.
     */
    val tokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Codes sent and not yet used, by "<kind>:<phone or email>", e.g. "register:13800000000".
     */
    val codes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    val agreements: MutableMap<Int, String> = java.util.concurrent.ConcurrentHashMap()

    var uploads: Int = 0

    /**
     * Orders made through v1/pay/create_order, by order number.
     */
    val orders: MutableMap<String, MineOrder> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The VIP terms on offer: id to (name, days, price, coins).
     */
    val vipTerms: MutableList<VipTerm> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * The coin packages on offer.
     */
    val coinPackages: MutableList<CoinPackage> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * Addresses of chapter texts reported by readers.
     */
    val chapterReports: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * Purchases the stores (Google Play, Huawei IAP) report as paid, by purchase token to product
     * key; only a test puts one here, as no store can be reached. Each is given once.
     */
    val storePurchases: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun reset() {
        accounts.clear()
        tokens.clear()
        codes.clear()
        agreements.clear()
        uploads = 0
        orders.clear()
        chapterReports.clear()
        storePurchases.clear()
        vipTerms.clear()
        vipTerms.add(VipTerm("1", "30 days", 30, "30", 300))
        vipTerms.add(VipTerm("2", "365 days", 365, "298", 2980))
        coinPackages.clear()
        coinPackages.add(CoinPackage("c100", 100, "10"))
        coinPackages.add(CoinPackage("c500", 500, "45"))
    }

    /**
     * Adds the term's days to the account's VIP end date (from today when it has run out).
     */
    fun grantVip(account: MineAccount, days: Int) {
        val today = java.time.LocalDate.now()
        val end = runCatching { java.time.LocalDate.parse(account.vipEndDate) }.getOrNull()
        val from = if (end == null || end.isBefore(today)) today else end
        account.vipEndDate = from.plusDays(days.toLong()).toString()
    }

    /**
     * Marks an unpaid order paid and gives what it bought, once; what a payment channel's
     * notification does on the real backend. Answers false for an unknown or already paid order.
     */
    fun markPaid(orderNo: String): Boolean {
        val order = orders[orderNo] ?: return false
        synchronized(order) {
            if (order.paid) return false
            order.paid = true
        }
        val account = byUuid(order.uuid) ?: return false
        if (order.type == 1) {
            grantVip(account, vipTerms.first { it.id == order.itemId }.days)
        } else {
            account.midou += coinPackages.first { it.id == order.itemId }.midou
        }
        return true
    }

    fun byAccount(account: String): MineAccount? =
        accounts.firstOrNull { account.isNotEmpty() && (it.email == account || it.phone == account) }

    fun byUuid(uuid: String?): MineAccount? = accounts.firstOrNull { it.uuid == uuid }

    fun issueCode(kind: String, to: String): String {
        val code = Random.nextInt(100000, 1000000).toString()
        codes["$kind:$to"] = code
        return code
    }

    /**
     * Uses up the code sent for kind to the address; a wrong or missing code is refused.
     */
    fun useCode(kind: String, to: String, code: String?) {
        val sent = codes["$kind:$to"]
        if (sent == null || code.isNullOrEmpty() || sent != code) throw ApiError(4003, "wrong code")
        codes.remove("$kind:$to")
    }

    fun issueToken(account: MineAccount): Map<String, String> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account.uuid
        return mapOf("access_token" to token, "token_type" to "Bearer")
    }
}

class MineOrder(
    val orderNo: String,
    val uuid: String,
    val type: Int,
    val payType: Int,
    val itemId: String
) {
    @Volatile
    var paid: Boolean = false
}

class VipTerm(val id: String, val name: String, val days: Int, val price: String, val midou: Int) {
    val storeKey: String get() = "vip_$id"
}

class CoinPackage(val id: String, val midou: Int, val price: String)

object MineRoutes {

    private fun StubRequest.header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    /**
     * The account of the request's Authorization token; a missing or ended token is refused.
     */
    private fun user(request: StubRequest): MineAccount {
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
        val uuid = token?.let { MineData.tokens[it] } ?: throw ApiError(401, "not logged in")
        return MineData.byUuid(uuid) ?: throw ApiError(401, "not logged in")
    }

    private fun need(request: StubRequest, name: String): String {
        val value = request.param(name)
        if (value.isNullOrEmpty()) throw ApiError(4001, "$name is required")
        return value
    }

    private fun newAccount(password: String): MineAccount {
        if (password.length < 6) throw ApiError(4002, "password too short")
        val account = MineAccount(UUID.randomUUID().toString())
        account.password = password
        account.nickname = "user" + (MineData.accounts.size + 1)
        return account
    }

    private fun profile(a: MineAccount): Map<String, Any?> = mapOf(
        "uuid" to a.uuid,
        "email" to a.email,
        "phone" to a.phone,
        "mail_vail" to if (a.mailVerified) "1" else "0",
        "nickname" to (a.info["nickname"] ?: a.nickname),
        "avatar" to a.info["avatar"].orEmpty(),
        "intro" to a.info["intro"].orEmpty(),
        "sex" to a.info["sex"].orEmpty(),
        "birth" to a.info["birth"].orEmpty(),
        "vip_end_date" to a.vipEndDate,
        "total_ticket" to a.ticket.toString(),
        "total_midou" to a.midou.toString(),
        "follow_num" to a.following.size.toString(),
        "fans_num" to MineData.accounts.count { it.following.contains(a.uuid) }.toString(),
        "openid_google" to a.googleId
    )

    fun register(server: StubServer) {
        MineData.reset()

        // Codes by SMS: the kind (register, login, destroy...) is the "type" parameter.
        server.route("v2/my/get_phone_code") { request ->
            val phone = need(request, "phone")
            MineData.issueCode(request.param("type") ?: "phone", phone)
            "sent"
        }

        server.route("v1/my/get_email_code") { request ->
            val email = need(request, "email")
            MineData.issueCode(request.param("type") ?: "email", email)
            "sent"
        }

        server.route("v1/password/get_email_code") { request ->
            val email = need(request, "email")
            if (MineData.byAccount(email) == null) throw ApiError(4004, "no such account")
            MineData.issueCode("password", email)
            "sent"
        }

        server.route("v1/auth/login") { request ->
            val account = MineData.byAccount(need(request, "account"))
            val password = request.param("password").orEmpty()
            if (account == null || account.password != password) {
                throw ApiError(4005, "wrong account or password")
            }
            MineData.issueToken(account)
        }

        server.route("v1/auth/register_email") { request ->
            val email = need(request, "email")
            if (!email.contains("@")) throw ApiError(4001, "bad email")
            if (MineData.byAccount(email) != null) throw ApiError(4006, "account exists")
            val account = newAccount(request.param("password").orEmpty())
            account.email = email
            MineData.accounts.add(account)
            MineData.issueToken(account)
        }

        server.route("v1/auth/register_phone") { request ->
            val phone = need(request, "phone")
            if (MineData.byAccount(phone) != null) throw ApiError(4006, "account exists")
            MineData.useCode("register", phone, request.param("code"))
            val account = newAccount(request.param("password").orEmpty())
            account.phone = phone
            account.phoneCode = request.param("phone_code").orEmpty()
            MineData.accounts.add(account)
            MineData.issueToken(account)
        }

        server.route("v1/my/profile") { request -> profile(user(request)) }

        server.route("v1/my/update_info") { request ->
            val account = user(request)
            request.form.forEach { (k, v) -> account.info[k] = v }
            "ok"
        }

        server.route("v1/auth/logout") { request ->
            val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
            token?.let { MineData.tokens.remove(it) }
            "ok"
        }

        server.route("v1/password/set") { request ->
            val account = user(request)
            val email = need(request, "email")
            if (account.email != email) throw ApiError(4007, "email not bound")
            if (request.param("password").orEmpty().length < 6) throw ApiError(4002, "password too short")
            account.password = request.param("password").orEmpty()
            MineData.issueToken(account)
        }

        server.route("v1/auth/confirm_token") { request ->
            val uuid = MineData.tokens[need(request, "token")] ?: throw ApiError(401, "not logged in")
            if (uuid != request.param("account_id")) throw ApiError(4008, "token of another account")
            "ok"
        }

        // Binding a phone or an email account to the third-party account of the token: the
        // credentials must be those of an existing account, whose token is answered.
        server.route("v1/auth/bind_account") { request ->
            MineData.tokens[need(request, "token")] ?: throw ApiError(401, "not logged in")
            val account = MineData.byAccount(need(request, "phone"))
            if (account == null || account.password != request.param("password")) {
                throw ApiError(4005, "wrong account or password")
            }
            MineData.issueToken(account)
        }

        server.route("v1/auth/bind_email") { request ->
            val uuid = MineData.tokens[need(request, "token")] ?: throw ApiError(401, "not logged in")
            val account = MineData.byUuid(uuid) ?: throw ApiError(401, "not logged in")
            val email = need(request, "email")
            val other = MineData.byAccount(email)
            if (other != null && other !== account) throw ApiError(4006, "account exists")
            account.email = email
            if (request.param("password").orEmpty().length < 6) throw ApiError(4002, "password too short")
            account.password = request.param("password").orEmpty()
            MineData.issueToken(account)
        }

        server.route("v1/my/verify_email") { request ->
            val account = user(request)
            val email = need(request, "email")
            MineData.useCode("verify", email, request.param("code"))
            account.email = email
            account.mailVerified = true
            "ok"
        }

        server.route("v1/my/destroy") { request ->
            val account = user(request)
            when (request.param("type")) {
                "phone" -> MineData.useCode("destroy", account.phone, request.param("code"))
                "email" -> MineData.useCode("destroy", account.email, request.param("code"))
                else -> throw ApiError(4001, "type is required")
            }
            MineData.accounts.remove(account)
            MineData.tokens.values.removeAll { it == account.uuid }
            "ok"
        }

        server.route("v1/my/unbind_google") { request ->
            val account = user(request)
            if (account.googleId.isEmpty()) throw ApiError(4009, "no google account bound")
            account.googleId = ""
            "ok"
        }

        server.route("v1/config/agreement") { request ->
            val type = request.param("type")?.toIntOrNull() ?: 0
            MineData.agreements[type] ?: "agreement $type"
        }

        // One sign-in per day; a second one the same day is refused.
        server.route("v1/sign/to_sign") { request ->
            val account = user(request)
            val today = java.time.LocalDate.now().toString()
            if (!account.signedDays.add(today)) throw ApiError(4010, "already signed today")
            account.ticket += 1
            "ok"
        }

        server.route("v1/task/detail") { request ->
            val account = user(request)
            mapOf(
                "total_ticket" to account.ticket.toString(),
                "task_count" to "0",
                "ticket_earn_today" to
                    if (account.signedDays.contains(java.time.LocalDate.now().toString())) "1" else "0"
            )
        }

        // Uploads are counted, not kept; each answers a fresh address.
        server.route("v1/upload/image") { request ->
            user(request)
            mapOf("img_url" to server.url + "img/upload" + (++MineData.uploads) + ".png")
        }

        server.route("v1/upload/video") { request ->
            user(request)
            mapOf("img_url" to server.url + "video/upload" + (++MineData.uploads) + ".mp4")
        }

        // Orders: type 1 a VIP term, type 2 a coin package. Nothing is paid here; a channel's
        // notification (MineData.markPaid) pays it.
        server.route("v1/pay/create_order") { request ->
            val account = user(request)
            val type = request.param("type")?.toIntOrNull() ?: 0
            val id = need(request, "id")
            when (type) {
                1 -> MineData.vipTerms.firstOrNull { it.id == id } ?: throw ApiError(4011, "no such vip term")
                2 -> MineData.coinPackages.firstOrNull { it.id == id } ?: throw ApiError(4011, "no such package")
                else -> throw ApiError(4001, "type is required")
            }
            val payType = request.param("pay_type")?.toIntOrNull() ?: 0
            val orderNo = "NO" + System.nanoTime()
            MineData.orders[orderNo] = MineOrder(orderNo, account.uuid, type, payType, id)
            val page = server.url + "pay/page/" + orderNo
            mapOf(
                "pay" to "order_no=$orderNo",
                "order_no" to orderNo,
                "ksher_order" to if (payType == 7) mapOf("reference" to page, "merchant_order_id" to orderNo) else null,
                "paypal_order" to if (payType == 6) mapOf("pay_url" to page) else null
            )
        }

        server.route("v1/pay/result") { request ->
            val account = user(request)
            val order = MineData.orders[need(request, "order_no")]
            if (order == null || order.uuid != account.uuid) throw ApiError(4012, "no such order")
            mapOf("status" to if (order.paid) 1 else 0)
        }

        // A VIP term paid with the account's coins; more than the balance is refused.
        server.route("v1/my/buy_vip_use_midou") { request ->
            val account = user(request)
            val term = MineData.vipTerms.firstOrNull { it.id == request.param("vip_id") }
                ?: throw ApiError(4011, "no such vip term")
            synchronized(account) {
                if (account.midou < term.midou) throw ApiError(4013, "not enough coins")
                account.midou -= term.midou
            }
            MineData.grantVip(account, term.days)
            "ok"
        }

        server.route("v1/user/follow") { request ->
            val account = user(request)
            val uuid = need(request, "uuid")
            MineData.byUuid(uuid) ?: throw ApiError(4004, "no such account")
            if (uuid == account.uuid) throw ApiError(4014, "cannot follow yourself")
            account.following.add(uuid)
            "ok"
        }

        server.route("v1/user/unfollow") { request ->
            user(request).following.remove(need(request, "uuid"))
            "ok"
        }

        server.route("v1/feedback/chapter_txt") { request ->
            user(request)
            MineData.chapterReports.add(need(request, "url"))
            "ok"
        }

        // A store purchase: given only when the store reported the token paid, and only once.
        val verify: (StubRequest) -> Any? = { request ->
            val account = user(request)
            val token = need(request, "purchase_token")
            val product = MineData.storePurchases.remove(token) ?: throw ApiError(4015, "purchase not paid")
            if (product != request.param("product_id")) throw ApiError(4015, "purchase of another product")
            val term = MineData.vipTerms.firstOrNull { it.storeKey == product }
            if (term != null) {
                MineData.grantVip(account, term.days)
            } else {
                account.midou += MineData.coinPackages.firstOrNull { it.id == product }?.midou
                    ?: throw ApiError(4011, "no such product")
            }
            "ok"
        }
        server.route("v1/pay/google_verify", verify)
        server.route("v1/pay/huawei_verify", verify)
    }
}
