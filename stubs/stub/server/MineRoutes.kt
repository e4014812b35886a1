// Stands in for the account part of the app's own backend (mine module): accounts, the codes it
// sends by SMS and mail, login tokens, profiles, sign-in, tasks and uploads.
package stub.server

import java.util.UUID
import kotlin.random.Random

/** Now, in the form the app's pages show a date ("yyyy-MM-dd HH:mm:ss"). */
internal fun stamp(): String =
    java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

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

    /** The uuid of the account whose invite code this one registered with, and the day it did. */
    var inviter: String = ""
    var inviteDate: String = ""

    /** The code this account hands to friends (asked for at their registration). */
    val inviteCode: String get() = uuid.replace("-", "").take(8).uppercase()
    var vipEndDate: String = ""
    var ticket: Int = 0
    var midou: Int = 0
    val following: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** Coin records: midou, content, create_time, type (1 gained, 2 spent). */
    val midouRecords: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** Ticket records: ticket_id, content, ticket, create_date, type (1 gained, 2 spent). */
    val ticketRecords: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** VIP records: type, name, vip_end_date, create_date. */
    val vipRecords: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** Days ("yyyy-MM-dd") signed by a make-up check-in. */
    val resignedDays: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    fun addMidou(amount: Int, content: String) {
        midou += amount
        midouRecords.add(mapOf("midou" to amount, "content" to content,
            "create_time" to stamp(), "type" to if (amount >= 0) 1 else 2))
    }

    fun addTicket(amount: Int, content: String, at: java.time.LocalDateTime = java.time.LocalDateTime.now()) {
        ticket += amount
        // Dated as the sign page parses a record ("yyyy-MM-dd HH:mm:ss"); a make-up is dated the day it makes up.
        ticketRecords.add(mapOf("ticket_id" to (ticketRecords.size + 1).toString(), "content" to content,
            "ticket" to amount.toString(), "create_date" to at.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "type" to if (amount >= 0) "1" else "2"))
    }

    /** Reminders sent to the account: title, content, create_time, had_read. */
    val reminds: MutableList<MutableMap<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** Comments that answer the account or name it, newest last. */
    val atMe: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** Likes of the account's posts: create_time, user_info (who liked), says_info (the post), newest last. */
    val likes: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** The feedback thread: what the account sent (isreply 0) and the replies (isreply 1). */
    val feedback: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** Whether a reply came after the account last opened the thread. */
    var feedbackUnread: Boolean = false

    /** The system notice ids the account has seen up to. */
    var readNoticeId: Int = 0

    /** Seconds of reading and of listening the account reported. */
    var readSeconds: Long = 0
    var listenSeconds: Long = 0

    /** Seconds of reading and listening by day ("yyyy-MM-dd"). */
    val secondsByDay: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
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

    /** Accounts of the other reader app whose shelf the mine tab's import moves over: account → password. */
    val otherReaderAccounts: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The preset signatures of the profile page: introId, content. */
    val intros: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    /** The mine tab's notice line. */
    var notice: String = ""

    /** System notices for everyone: msg_id, title, content, create_date. */
    val notices: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(ArrayList())

    /** Gift cards not yet redeemed: code to the coins each gives. */
    val giftCards: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    /** Help entries: id, title, content. */
    val help: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    /** Tickets a check-in gives. */
    const val SIGN_TICKET = 10

    /** Tickets that make one coin in the exchange. */
    const val EXCHANGE_RATIO = 10

    /** Make-up check-ins allowed in the last seven days. */
    const val RESIGN_LIMIT = 2

    /** Country names and telephone codes. */
    val phoneCodes: List<Map<String, String>> = listOf(
        mapOf("country_name" to "China", "phone_code" to "86"),
        mapOf("country_name" to "Thailand", "phone_code" to "66"),
        mapOf("country_name" to "United States", "phone_code" to "1")
    )

    fun reset() {
        notice = ""
        otherReaderAccounts.clear()
        intros.clear()
        intros.add(mapOf("introId" to "1", "content" to "Reading every night."))
        intros.add(mapOf("introId" to "2", "content" to "Looking for good books."))
        notices.clear()
        giftCards.clear()
        help.clear()
        help.add(mapOf("id" to "1", "title" to "How do I add a book?", "content" to "Search for it and tap the shelf button."))
        help.add(mapOf("id" to "2", "title" to "How do I change the font size?", "content" to "Open the reader menu and use the size buttons."))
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
        account.vipRecords.add(mapOf("type" to "1", "name" to "$days days", "vip_end_date" to account.vipEndDate,
            "create_date" to stamp()))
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
            account.addMidou(coinPackages.first { it.id == order.itemId }.midou, "recharge")
        }
        return true
    }

    fun byAccount(account: String): MineAccount? =
        accounts.firstOrNull { account.isNotEmpty() && (it.email == account || it.phone == account) }

    fun byUuid(uuid: String?): MineAccount? = accounts.firstOrNull { it.uuid == uuid }

    fun byInviteCode(code: String?): MineAccount? = accounts.firstOrNull { it.inviteCode == code }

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

/** A reading level: the chapters read that reach it, and the tickets it rewards. */
class ReadingLevel(val key: String, val name: String, val chapters: Int, val ticket: Int) {
    fun toMap(): Map<String, Any> = mapOf("id" to key.removePrefix("level_"), "key" to key, "name" to name,
        "need_chapter_num" to chapters.toString(), "ticket" to ticket.toString(), "cover" to "", "create_date" to "")
}

object MineRoutes {

    /** The levels, lowest first; the user's level is the highest one its chapters read reach. */
    val levels = listOf(
        ReadingLevel("level_1", "闭门读书", 0, 0),
        ReadingLevel("level_2", "牛角书生", 50, 5),
        ReadingLevel("level_3", "读书破万卷", 200, 10),
        ReadingLevel("level_4", "书读五车", 500, 20),
        ReadingLevel("level_5", "博览群书", 1000, 50)
    )

    private fun levelOf(chapters: Int): ReadingLevel = levels.last { chapters >= it.chapters }

    /**
     * The account of the request's Authorization token; a missing or ended token is refused.
     */
    private fun user(request: StubRequest): MineAccount {
        return MineData.byUuid(request.login()) ?: throw ApiError(401, "not logged in")
    }

    private fun task(key: String, name: String, ticket: Int, done: Int): Map<String, Any> = mapOf(
        "type_key" to key, "type_name" to name, "ticket" to ticket, "integral_type" to "book",
        "limit_num" to 1, "done_count" to done
    )

    /** The new password of a reset, given twice ("password", "repassword"). */
    private fun newPassword(request: StubRequest): String {
        val password = request.param("password").orEmpty()
        if (password != request.param("repassword")) throw ApiError(4003, "passwords differ")
        if (password.length < 6) throw ApiError(4002, "password too short")
        return password
    }

    /** A new account with the request's password; a known invite code given with it names the inviter. */
    private fun newAccount(request: StubRequest): MineAccount {
        val password = request.param("password").orEmpty()
        if (password.length < 6) throw ApiError(4002, "password too short")
        val code = request.param("invite_code").orEmpty()
        val inviter = if (code.isEmpty()) null else MineData.byInviteCode(code)
        val account = MineAccount(UUID.randomUUID().toString())
        inviter?.let {
            account.inviter = it.uuid
            account.inviteDate = java.time.LocalDate.now().toString()
        }
        account.password = password
        account.nickname = "user" + (MineData.accounts.size + 1)
        return account
    }

    private fun profile(a: MineAccount): Map<String, Any?> = mapOf(
        "uuid" to a.uuid,
        "email" to a.email,
        "phone" to a.phone,
        "mail_vail_ok" to if (a.mailVerified) "1" else "0",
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
        "openid_google" to a.googleId,
        "invite_code" to a.inviteCode,
        // Seconds of reading and listening, as the mine tab shows them.
        "read_time" to (a.readSeconds + a.listenSeconds).toString(),
        // The invite share page's address (the invite QR code shows it; nothing fetches it).
        "invite_url" to "https://example.org/invite/" + a.inviteCode
    )

    fun register(server: StubServer) {
        MineData.reset()

        // Codes by SMS: the kind (register, login, destroy...) is the "type" parameter.
        server.route("v2/my/get_phone_code") { request ->
            val phone = request.need("phone")
            MineData.issueCode(request.param("type") ?: "phone", phone)
            "sent"
        }

        server.route("v1/my/get_email_code") { request ->
            val email = request.need("email")
            MineData.issueCode(request.param("type") ?: "email", email)
            "sent"
        }

        server.route("v1/password/get_email_code") { request ->
            val email = request.need("email")
            if (MineData.byAccount(email) == null) throw ApiError(4004, "no such account")
            MineData.issueCode("password", email)
            "sent"
        }

        server.route("v1/auth/login") { request ->
            val account = MineData.byAccount(request.need("account"))
            val password = request.param("password").orEmpty()
            if (account == null || account.password != password) {
                throw ApiError(4005, "wrong account or password")
            }
            MineData.issueToken(account)
        }

        server.route("v1/auth/register_email") { request ->
            val email = request.need("email")
            if (!email.contains("@")) throw ApiError(4001, "bad email")
            if (MineData.byAccount(email) != null) throw ApiError(4006, "account exists")
            val account = newAccount(request)
            account.email = email
            MineData.accounts.add(account)
            MineData.issueToken(account)
        }

        server.route("v1/auth/register_phone") { request ->
            val phone = request.need("phone")
            if (MineData.byAccount(phone) != null) throw ApiError(4006, "account exists")
            MineData.useCode("register", phone, request.param("code"))
            val account = newAccount(request)
            account.phone = phone
            account.phoneCode = request.param("phone_code").orEmpty()
            MineData.accounts.add(account)
            MineData.issueToken(account)
        }

        server.route("v1/my/profile") { request -> profile(user(request)) + ("level_detail" to levelOf(BookData.chapterNum).toMap()) }

        // The levels, the user's one, and the chapters read (as the readers report them).
        server.route("v1/my/level") { request ->
            user(request)
            mapOf("level_list" to levels.map { it.toMap() }, "current_level" to levelOf(BookData.chapterNum).toMap(),
                "chapters_read" to BookData.chapterNum.toString())
        }

        server.route("v1/my/update_info") { request ->
            val account = user(request)
            request.form.forEach { (k, v) -> account.info[k] = v }
            "ok"
        }

        server.route("v1/auth/logout") { request ->
            // The app signs out locally first and sends the ended authorization as "token".
            val token = request.given("token")?.removePrefix("Bearer ")?.trim() ?: request.token()
            token?.let { MineData.tokens.remove(it) }
            "ok"
        }

        server.route("v1/password/set") { request ->
            val account = user(request)
            val email = request.need("email")
            if (account.email != email) throw ApiError(4007, "email not bound")
            if (request.param("password").orEmpty().length < 6) throw ApiError(4002, "password too short")
            account.password = request.param("password").orEmpty()
            MineData.issueToken(account)
        }

        // A forgotten password is reset with the code sent to the account's email or phone (type "3").
        server.route("v1/password/find_email_password") { request ->
            val email = request.need("email")
            val account = MineData.byAccount(email) ?: throw ApiError(4004, "no such account")
            MineData.useCode("password", email, request.param("code"))
            account.password = newPassword(request)
            "ok"
        }

        server.route("v1/password/find_phone_password") { request ->
            val phone = request.need("phone")
            val account = MineData.byAccount(phone) ?: throw ApiError(4004, "no such account")
            MineData.useCode("3", phone, request.param("code"))
            account.password = newPassword(request)
            "ok"
        }

        // Changing the password of the logged-in account: the old one must match, the new one twice.
        server.route("v1/password") { request ->
            val account = user(request)
            if (account.password != request.param("password")) throw ApiError(4005, "wrong password")
            val password = request.param("password_new").orEmpty()
            if (password != request.param("repassword_new")) throw ApiError(4003, "passwords differ")
            if (password.length < 6) throw ApiError(4002, "password too short")
            account.password = password
            "ok"
        }

        server.route("v1/auth/confirm_token") { request ->
            val uuid = MineData.tokens[request.need("token")] ?: throw ApiError(401, "not logged in")
            if (uuid != request.param("account_id")) throw ApiError(4008, "token of another account")
            "ok"
        }

        // Binding a phone or an email account to the third-party account of the token: the
        // credentials must be those of an existing account, whose token is answered.
        server.route("v1/auth/bind_account") { request ->
            MineData.tokens[request.need("token")] ?: throw ApiError(401, "not logged in")
            val account = MineData.byAccount(request.need("phone"))
            if (account == null || account.password != request.param("password")) {
                throw ApiError(4005, "wrong account or password")
            }
            MineData.issueToken(account)
        }

        server.route("v1/auth/bind_email") { request ->
            val uuid = MineData.tokens[request.need("token")] ?: throw ApiError(401, "not logged in")
            val account = MineData.byUuid(uuid) ?: throw ApiError(401, "not logged in")
            val email = request.need("email")
            val other = MineData.byAccount(email)
            if (other != null && other !== account) throw ApiError(4006, "account exists")
            account.email = email
            if (request.param("password").orEmpty().length < 6) throw ApiError(4002, "password too short")
            account.password = request.param("password").orEmpty()
            MineData.issueToken(account)
        }

        server.route("v1/my/verify_email") { request ->
            val account = user(request)
            val email = request.need("email")
            // The code v1/my/get_email_code sent (the check page names no type).
            MineData.useCode("email", email, request.param("code"))
            account.email = email
            account.mailVerified = true
            "ok"
        }

        // Binding a phone to the logged-in account with the code sent to it (code type "1").
        server.route("v1/my/bind_phone") { request ->
            val account = user(request)
            val phone = request.need("phone")
            val other = MineData.byAccount(phone)
            if (other != null && other !== account) throw ApiError(4006, "account exists")
            MineData.useCode("1", phone, request.param("code"))
            account.phone = phone
            account.phoneCode = request.param("phone_code").orEmpty()
            "ok"
        }

        // The invite card was saved to share (the request is kept in StubServer.received).
        server.route("v1/book_read/share_book_success") { request -> user(request); "ok" }

        // The friends who registered with the account's invite code; one counts once it has verified
        // a phone or an email.
        server.route("v1/my/invite_list") { request ->
            val account = user(request)
            val invited = MineData.accounts.filter { it.inviter == account.uuid }
            val effective = invited.count { it.phone.isNotEmpty() || it.mailVerified }
            mapOf(
                "invite_count" to invited.size.toString(),
                "ticket_count" to effective.toString(),
                "invite_user_list" to invited.map {
                    val verified = it.phone.isNotEmpty() || it.mailVerified
                    mapOf(
                        "uuid" to it.uuid, "nickname" to (it.info["nickname"] ?: it.nickname),
                        "avatar" to it.info["avatar"].orEmpty(),
                        "mail_vail_ok" to if (it.mailVerified) "1" else "0",
                        "phone_vail_ok" to if (it.phone.isNotEmpty()) "1" else "0",
                        "effect_invite" to if (verified) "1" else "0",
                        "tips" to if (verified) "verified" else "not verified yet",
                        "invite_date" to it.inviteDate
                    )
                }
            )
        }

        server.route("v1/my/destroy") { request ->
            val account = user(request)
            when (request.param("type")) {
                // The phone code is asked for with type "logoff", the email code with no type.
                "phone" -> MineData.useCode("logoff", account.phone, request.param("code"))
                "email" -> MineData.useCode("email", account.email, request.param("code"))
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
            val type = request.int("type", 0)
            MineData.agreements[type] ?: "agreement $type"
        }

        // One sign-in per day; a second one the same day is refused.
        server.route("v1/sign/to_sign") { request ->
            val account = user(request)
            val today = java.time.LocalDate.now().toString()
            if (!account.signedDays.add(today)) throw ApiError(4010, "already signed today")
            account.addTicket(MineData.SIGN_TICKET, "check-in")
            "ok"
        }

        server.route("v1/task/detail") { request ->
            val account = user(request)
            val today = java.time.LocalDate.now().toString()
            mapOf(
                "total_ticket" to account.ticket.toString(),
                "task_count" to "0",
                // Seconds read and listened today.
                "read_timestamp" to (account.secondsByDay[today] ?: 0L),
                // Tickets and coins gained today, from the account's records.
                "ticket_earn_today" to account.ticketRecords.toList()
                    .filter { (it["create_date"] as String).startsWith(today) }
                    .sumOf { (it["ticket"] as String).toInt().coerceAtLeast(0) }.toString(),
                "gold_earn_today" to account.midouRecords.toList()
                    .filter { (it["create_time"] as String).startsWith(today) }
                    .sumOf { (it["midou"] as Int).coerceAtLeast(0) }.toString(),
                // The daily tasks: today's check-in, and the two check-in rules the sign page reads.
                "task_list" to mapOf(
                    "book" to listOf(
                        task("signin", "Daily check-in", MineData.SIGN_TICKET,
                            if (account.signedDays.contains(java.time.LocalDate.now().toString())) 1 else 0),
                        task("repair_signin", "Make-up check-in", 0, 0),
                        task("signin_30d", "30 days of check-in", MineData.SIGN_TICKET * 3, 0)
                    )
                )
            )
        }

        // The rewards the finished tasks gave, by reward type: here only the check-ins' tickets ("book");
        // no task gives coins ("midou") or VIP days ("vipday"). total_ticket sums the shown reward.
        server.route("v1/task/records") { request ->
            val account = user(request)
            val done = if (request.param("type") != "book") emptyList() else account.ticketRecords.filter {
                it["content"] == "check-in" || it["content"] == "make-up check-in"
            }.map { mapOf("ticket" to it["ticket"], "content" to it["content"], "create_date" to it["create_date"], "type" to "book") }
            mapOf(
                "total_ticket" to done.sumOf { (it["ticket"] as String).toInt() }.toString(),
                "total_done_count" to done.size.toString(),
                "list" to page(done, request)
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
            val type = request.int("type", 0)
            val id = request.need("id")
            when (type) {
                1 -> MineData.vipTerms.firstOrNull { it.id == id } ?: throw ApiError(4011, "no such vip term")
                2 -> MineData.coinPackages.firstOrNull { it.id == id } ?: throw ApiError(4011, "no such package")
                else -> throw ApiError(4001, "type is required")
            }
            val payType = request.int("pay_type", 0)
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
            val order = MineData.orders[request.need("order_no")]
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
                account.addMidou(-term.midou, "vip ${term.name}")
            }
            MineData.grantVip(account, term.days)
            "ok"
        }

        server.route("v1/user/follow") { request ->
            val account = user(request)
            val uuid = request.need("uuid")
            MineData.byUuid(uuid) ?: throw ApiError(4004, "no such account")
            if (uuid == account.uuid) throw ApiError(4014, "cannot follow yourself")
            account.following.add(uuid)
            "ok"
        }

        server.route("v1/user/unfollow") { request ->
            user(request).following.remove(request.need("uuid"))
            "ok"
        }

        server.route("v1/feedback/chapter_txt") { request ->
            user(request)
            MineData.chapterReports.add(request.need("url"))
            "ok"
        }

        // A store purchase: given only when the store reported the token paid, and only once.
        val verify: (StubRequest) -> Any? = { request ->
            val account = user(request)
            val token = request.need("purchase_token")
            val product = MineData.storePurchases.remove(token) ?: throw ApiError(4015, "purchase not paid")
            if (product != request.param("product_id")) throw ApiError(4015, "purchase of another product")
            val term = MineData.vipTerms.firstOrNull { it.storeKey == product }
            if (term != null) {
                MineData.grantVip(account, term.days)
            } else {
                account.addMidou(MineData.coinPackages.firstOrNull { it.id == product }?.midou
                    ?: throw ApiError(4011, "no such product"), "recharge")
            }
            "ok"
        }
        server.route("v1/pay/google_verify", verify)
        server.route("v1/pay/huawei_verify", verify)

        server.route("v1/config/notice") { _ -> MineData.notice }

        server.route("v1/my/intro_list") { _ -> MineData.intros.toList() }

        // A Google account is bound once; another account may not hold it.
        server.route("v1/my/bind_google") { request ->
            val account = user(request)
            val googleId = request.need("google_id")
            if (MineData.accounts.any { it.googleId == googleId && it !== account }) throw ApiError(4021, "google account in use")
            account.googleId = googleId
            "ok"
        }

        // Moving the shelf of an account of the other reader app: the pair must match one it holds.
        server.route("v1/my/import_mmreader") { request ->
            user(request)
            val account = request.param("account").orEmpty()
            if (account.isEmpty() || MineData.otherReaderAccounts[account] != request.param("password")) {
                throw ApiError(4005, "wrong account or password")
            }
            "ok"
        }

        // The message sections: the latest entry of each and how many are new.
        server.route("v1/message/index") { request ->
            val account = user(request)
            val latest = MineData.notices.lastOrNull()
            val newNotices = MineData.notices.count { (it["msg_id"] as Int) > account.readNoticeId }
            val remind = account.reminds.lastOrNull()
            val at = account.atMe.lastOrNull()
            val like = account.likes.lastOrNull()
            mapOf(
                "system_index" to latest?.let {
                    mapOf("msg_count" to newNotices.toString(), "info" to it)
                },
                "remind_index" to remind?.let {
                    mapOf(
                        "msg_count" to account.reminds.count { r -> r["had_read"] == 0 }.toString(),
                        "info" to mapOf("title" to it["title"], "content" to it["content"], "create_date" to it["create_time"])
                    )
                },
                "at_index" to at?.let { mapOf("msg_count" to account.atMe.size.toString(), "info" to it) },
                "system_like" to like?.let { mapOf("msg_count" to account.likes.size.toString(), "info" to it) }
            )
        }

        // Reading a page of notices marks them seen.
        server.route("v1/message/system") { request ->
            val account = user(request)
            val list = page(MineData.notices, request)
            account.readNoticeId = MineData.notices.maxOfOrNull { it["msg_id"] as Int } ?: 0
            mapOf("news_list" to list, "max_notice_id" to account.readNoticeId)
        }

        server.route("v1/message/remind") { request ->
            val account = user(request)
            val list = page(account.reminds, request).map { HashMap(it) }
            account.reminds.forEach { it["had_read"] = 1 }
            mapOf("remind_list" to list)
        }

        server.route("v1/message/zan") { request ->
            mapOf("news_list" to page(user(request).likes, request))
        }

        server.route("v1/message/at_me") { request ->
            mapOf("news_list" to page(user(request).atMe, request))
        }

        // Fans are the accounts following this one; following is this one's own list.
        server.route("v1/user/fans") { request ->
            val account = user(request)
            val fans = MineData.accounts.filter { it.following.contains(account.uuid) }
            mapOf("user_list" to page(fans, request).map {
                mapOf(
                    "user_info" to profile(it),
                    "had_follow" to if (account.following.contains(it.uuid)) "1" else "0"
                )
            })
        }

        server.route("v1/user/following") { request ->
            val account = user(request)
            val list = account.following.toList().mapNotNull { MineData.byUuid(it) }
            mapOf("user_list" to page(list, request).map { mapOf("user_info" to profile(it)) })
        }

        // Each login token is one device.
        server.route("v1/my/platforms") { request ->
            val account = user(request)
            val current = request.token()
            val mine = MineData.tokens.entries.filter { it.value == account.uuid }.map { it.key }.sorted()
            mapOf("data" to page(mine, request).map { token ->
                mapOf(
                    "id" to token.hashCode(),
                    "phone_type" to 1,
                    "current" to if (token == current) 1 else 0,
                    "client_type" to "Android"
                )
            })
        }

        server.route("v1/my/platform_logout") { request ->
            val account = user(request)
            val id = request.param("id")?.toIntOrNull()
            val token = MineData.tokens.entries.firstOrNull { it.value == account.uuid && it.key.hashCode() == id }?.key
                ?: throw ApiError(4016, "no such device")
            MineData.tokens.remove(token)
            "ok"
        }

        // A gift card gives its coins once.
        server.route("v1/my/check_card") { request ->
            val account = user(request)
            val coins = MineData.giftCards.remove(request.need("card")) ?: throw ApiError(4017, "no such card")
            account.addMidou(coins, "gift card")
            "ok"
        }

        server.route("v1/help/list") { _ -> mapOf("help_list" to MineData.help) }

        server.route("v1/help/detail") { request ->
            val entry = MineData.help.firstOrNull { it["id"] == request.param("id") }
                ?: throw ApiError(4017, "no such help entry")
            mapOf("detail" to entry)
        }

        // Opening the thread reads the replies.
        server.route("v1/feedback/list") { request ->
            val account = user(request)
            account.feedbackUnread = false
            mapOf("data" to account.feedback.toList())
        }

        server.route("v1/feedback/reply_state") { request ->
            mapOf("had_new" to if (user(request).feedbackUnread) 1 else 0)
        }

        server.route("v1/feedback/send") { request ->
            val account = user(request)
            val entry = HashMap<String, Any>()
            listOf("txt", "image", "video").forEach { key ->
                request.given(key)?.let { entry[if (key == "txt") "description" else key] = it }
            }
            if (entry.isEmpty()) throw ApiError(4001, "feedback is empty")
            entry["isreply"] = 0
            entry["create_date"] = stamp()
            account.feedback.add(entry)
            "ok"
        }

        server.route("v1/my/read_time") { request ->
            val account = user(request)
            val start = request.param("start")?.toLongOrNull() ?: throw ApiError(4001, "start is required")
            val end = request.param("end")?.toLongOrNull() ?: throw ApiError(4001, "end is required")
            if (end < start) throw ApiError(4018, "end before start")
            if (request.param("type") == "listen") account.listenSeconds += end - start else account.readSeconds += end - start
            account.secondsByDay.merge(java.time.LocalDate.now().toString(), end - start, Long::plus)
            "ok"
        }

        server.route("v1/config/phone_codes") { _ -> MineData.phoneCodes }

        server.route("v1/midou/packages") { _ ->
            mapOf("list" to MineData.coinPackages.map {
                mapOf("id" to it.id, "num" to it.midou, "give_num" to 0, "price" to it.price,
                    "google_buy_key" to it.id, "huawei_buy_key" to it.id)
            })
        }

        // Tickets to coins at EXCHANGE_RATIO tickets a coin; type 0 only answers the ratio.
        server.route("v1/midou/exchange") { request ->
            val account = user(request)
            if (request.param("type") != "0") {
                val tickets = request.need("num").toIntOrNull() ?: throw ApiError(4001, "bad number")
                val coins = tickets / MineData.EXCHANGE_RATIO
                if (coins <= 0) throw ApiError(4001, "too few tickets")
                if (tickets > account.ticket) throw ApiError(4022, "not enough tickets")
                account.addTicket(-coins * MineData.EXCHANGE_RATIO, "exchange")
                account.addMidou(coins, "exchange")
            }
            mapOf("bilv" to MineData.EXCHANGE_RATIO)
        }

        server.route("v1/midou/records") { request ->
            val account = user(request)
            val type = request.param("type")?.toIntOrNull()
            mapOf("midou_list" to page(account.midouRecords.filter { type == null || it["type"] == type }, request))
        }

        server.route("v1/ticket/summary") { request ->
            val account = user(request)
            mapOf(
                "left_ticket" to account.ticket.toString(),
                "total_get_ticket" to account.ticketRecords.sumOf { (it["ticket"] as String).toInt().coerceAtLeast(0) }.toString(),
                "total_use_ticket" to account.ticketRecords.sumOf { -(it["ticket"] as String).toInt().coerceAtMost(0) }.toString(),
                // The rules the ticket page's question mark shows, one a line.
                "summary" to listOf("A check-in gives ${MineData.SIGN_TICKET} tickets.",
                    "${MineData.EXCHANGE_RATIO} tickets exchange for one coin.")
            )
        }

        server.route("v1/ticket/records") { request ->
            val account = user(request)
            val type = request.param("type")
            mapOf("ticket_list" to page(account.ticketRecords.filter { type == null || it["type"] == type }, request))
        }

        // The VIP terms on sale and the caller's membership.
        server.route("v1/vip/detail") { request ->
            val account = user(request)
            mapOf(
                "vip_list" to MineData.vipTerms.map {
                    mapOf("vip_id" to it.id, "name" to it.name, "price" to it.price, "midou_num" to it.midou.toString(),
                        "google_buy_key" to it.storeKey, "huawei_buy_key" to it.storeKey,
                        "enable_discount" to "0", "enable_give_days" to "0")
                },
                "user_info" to mapOf("vip_end_date" to account.vipEndDate, "nickname" to account.nickname, "avatar" to "")
            )
        }

        server.route("v1/vip/records") { request ->
            mapOf("list" to page(user(request).vipRecords, request))
        }

        server.route("v1/sign/list") { request ->
            val account = user(request)
            val signs = account.ticketRecords.filter { it["content"] == "check-in" || it["content"] == "make-up check-in" }
            mapOf(
                "ticket_list" to page(signs, request),
                "total_ticket" to account.ticket.toString(),
                "signin_days" to account.signedDays.size.toString()
            )
        }

        server.route("v1/sign/detail") { request ->
            val account = user(request)
            val today = java.time.LocalDate.now().toString()
            mapOf(
                "total_ticket" to account.ticket.toString(),
                "today_had_signin" to if (account.signedDays.contains(today)) "1" else "0",
                "signin_days" to account.signedDays.size,
                "day_signin_ticket" to MineData.SIGN_TICKET,
                "day_week_signin_ticket" to MineData.SIGN_TICKET * 7
            )
        }

        // A missed day of the last seven may be signed afterwards, at most RESIGN_LIMIT times in
        // those seven days.
        server.route("v1/sign/re_sign") { request ->
            val account = user(request)
            val day = runCatching { java.time.LocalDate.parse(request.need("date")) }.getOrNull()
                ?: throw ApiError(4001, "bad date")
            val today = java.time.LocalDate.now()
            if (!day.isBefore(today) || day.isBefore(today.minusDays(7))) throw ApiError(4019, "day out of range")
            if (account.signedDays.contains(day.toString())) throw ApiError(4010, "day already signed")
            val recent = account.resignedDays.count { !java.time.LocalDate.parse(it).isBefore(today.minusDays(7)) }
            if (recent >= MineData.RESIGN_LIMIT) throw ApiError(4020, "no make-up check-ins left")
            account.signedDays.add(day.toString())
            account.resignedDays.add(day.toString())
            account.addTicket(MineData.SIGN_TICKET, "make-up check-in", day.atTime(12, 0))
            "ok"
        }
    }

    /**
     * Page "page" (from 1) of the list, 20 a page.
     */
    private fun <T> page(list: List<T>, request: StubRequest): List<T> = request.page(list, 20)
}
