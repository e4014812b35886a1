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

    fun reset() {
        accounts.clear()
        tokens.clear()
        codes.clear()
        agreements.clear()
        uploads = 0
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
    }
}
