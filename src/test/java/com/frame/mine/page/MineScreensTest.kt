/*
 * Drives each screen of the mine module under Robolectric and checks what the screen shows against
 * the accounts held in MineData and the requests StubServer records. Each screen is opened by
 * route inside ActivityCommonBind, the way the app opens it. Every test starts from the fresh
 * server and logged-out cache that setUp prepares, and most tests then log a user in through
 * MineApi and seed MineData before opening a page. The tests then poll the main looper with
 * waitUntil until the asynchronous answers have been applied, and only then assert. Intents the
 * pages start are read back from the shadow application or activity and built into activities by
 * hand, and results are handed back with receiveResult, so each multi-page flow is chained step by
 * step.
 */
package com.frame.mine.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.AppHolder
import app.router.RouteRequest
import app.util2.AppServices
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.MineData
import stub.server.StubServer

/**
 * The mine screens, each opened the way the app opens it (routed fragments inside
 * ActivityCommonBind "/plank/bind_fragment"), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineScreensTest {

    /**
     * The getter reads the application on every use instead of storing it, so each test gets the
     * application Robolectric built for that test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppHolder is set up first so that app-wide services exist before any request. baseUrl
        // then takes the address that start returns, so every MineApi call in the test reaches
        // that server. Clearing the token and the user info makes each test begin logged out,
        // which the login-waiting test relies on.
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        // routerBack runs before the server stops, so it can finish while the server is still up.
        com.frame.mine.routerBack()
        StubServer.stop()
    }

    /**
     * Registers the account with an empty invite code and logs it in. A failed registration only
     * yields null from awaitOrNull, so the login still goes ahead.
     */
    private fun loggedIn(email: String, password: String) = runBlocking {
        MineApi.registerByEmail(email, password, "").awaitOrNull()
        var ok = false
        // The flag is read as soon as login returns, so the callback must have reported success by
        // then, or assertTrue stops the test.
        MineApi.login(email, "", password) { ok = it }
        assertTrue(ok)
    }

    /** Navigates the route as the app's callers do and starts the activity it asks for. */
    private fun <T : Activity> open(request: RouteRequest, type: Class<T>): T {
        // In Robolectric, starting an activity only records the intent and launches nothing; the
        // test builds the activity itself below.
        request.navigate(app, null)
        // nextStartedActivity removes the intent from the queue, so each intent can be read only
        // once. If the route started nothing, the value is null and the next line fails.
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Checks that the route resolved to the expected class before the activity is built, so a
        // misrouted request fails here and not at some later step.
        assertEquals(type.name, intent.component?.className)
        // setup runs the activity through create, start, resume and visible, so its views and its
        // first requests exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Every mine page is reached through the same bind-fragment route, with the page's path under
     * KEY_FRAGMENT.
     */
    private fun openFragment(path: String, vararg extras: Pair<String, String>): ActivityCommonBind {
        val request = RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", path)
            .withInt(Int.MIN_VALUE, "KEY_EXTRA")
        // Each pair becomes a string extra on the request; the set-password test, for example,
        // passes id, token and email this way.
        extras.forEach { request.putString(it.first, it.second) }
        return open(request, ActivityCommonBind::class.java)
    }

    /**
     * Runs the main looper until check holds, up to times rounds (about 30 s by default, for a busy
     * machine); a check that must stay false waits a short fixed time instead (150 rounds).
     */
    private fun waitUntil(times: Int = 3000, check: () -> Boolean) {
        // Each round first drains the main looper so that posted callbacks run, and only then
        // evaluates check. A check that holds returns from the whole function at once. If check
        // never holds, the function returns silently after the last round, so callers must assert
        // on their own afterwards.
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    /**
     * setText fires any text watchers the page has attached, just as typing would.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun changePasswordNeedsTheOldOne() {
        loggedIn("pw@example.org", "secret1")
        val activity = openFragment("/mine/FragmentChangePassword")
        activity.type(R.id.etOldPassword, "wrong-one")
        activity.type(R.id.etPassword, "secret2")
        activity.type(R.id.etPasswordAgain, "secret2")
        // The old password is wrong, so the server must refuse the change. Waiting on the button's
        // enabled state gives the request time to be answered; after that the page must still be
        // open and the stored password unchanged.
        val ok = activity.findViewById<View>(R.id.rbOk)
        ok.performClick()
        waitUntil { ok.isEnabled }
        assertFalse(activity.isFinishing)
        assertEquals("secret1", MineData.byAccount("pw@example.org")!!.password)

        // Only the old-password field changes here. The new password and its repeat typed earlier
        // are still in place, so the second click sends a correct set and the page finishes.
        activity.type(R.id.etOldPassword, "secret1")
        ok.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("secret2", MineData.byAccount("pw@example.org")!!.password)
    }

    /** The help page lists the server's questions; a question opens its answer. */
    @Test
    fun helpListShowsTheServersQuestions() {
        val activity = openFragment("/mine/FragmentUseHelp")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvHot)
        // The adapter may not exist until the first answer arrives, hence the null-safe count. The
        // wait ends as soon as there is one item, and the next line checks the full count.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(MineData.help.size, list.adapter!!.itemCount)

        // A question opens its answer, asked of the server, on the detail page.
        com.frame.mine.routerAt(app)
        // A RecyclerView creates view holders only during layout. It is therefore measured with
        // unspecified specs and laid out at 1000 by 2000 before findViewHolderForAdapterPosition
        // is called; without this the lookup returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        // next keeps the first intent it sees. nextStartedActivity removes that intent from the
        // queue, so a later poll would return null and the intent would be lost.
        waitUntil { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        val detail = Robolectric.buildActivity(ActivityCommonBind::class.java, next).setup().get()
        // The detail page must show exactly the content field of the first help entry, the one
        // that was tapped.
        assertEquals(MineData.help[0]["content"], detail.findViewById<android.widget.TextView>(R.id.tv_answer).text.toString())
    }

    /**
     * Each entry of the about page asks the server for its text and hands it to the
     * web page's route; the test waits until both answers are handled, so none is left in flight.
     */
    @Test
    fun aboutUsEntriesAskTheServerForTheirTexts() {
        val activity = openFragment("/mine/FragmentAboutUs")
        // Both entries are tapped before anything is awaited, so their two requests can be in
        // flight at the same time.
        activity.findViewById<View>(R.id.llYinse).performClick()
        activity.findViewById<View>(R.id.llRuanjian).performClick()
        // single fails if the about page is missing or hosted twice. Its lifecycleScope is the
        // scope that the wait below inspects.
        val page = activity.supportFragmentManager.fragments.single { it is com.frame.mine.page.about.FragmentAboutUs }
        // Collects the type parameter of every agreement request the server recorded, in the order
        // they arrived.
        val asked = { StubServer.received.filter { it.path == "v1/config/agreement" }.map { it.param("type") } }
        // Both conditions are needed. Two recorded requests alone do not show that the answers
        // were handled, and idle child jobs alone could hold before the second request has
        // started.
        waitUntil { asked().size == 2 && page.lifecycleScope.coroutineContext.job.children.none { it.isActive } }
        // The types are compared as a set because the two requests may be recorded in either
        // order.
        assertEquals(setOf("3", "1"), asked().toSet())
        assertTrue(page.lifecycleScope.coroutineContext.job.children.none { it.isActive })
    }

    @Test
    fun setPasswordAfterThirdPartySignIn() {
        loggedIn("set@example.org", "secret1")
        val account = MineData.byAccount("set@example.org")!!
        // The access token comes from the login just done. The page receives it together with the
        // account's uuid and email as string extras.
        val token = PlankCacheConfig.getUserToken()!!.access_token!!
        val activity = openFragment(
            "/mine/FragmentSetPassword", "id" to account.uuid, "token" to token, "email" to "set@example.org"
        )
        activity.type(R.id.etPassword, "newpass1")
        activity.type(R.id.etPasswordAgain, "other-one")
        val ok = activity.findViewById<View>(R.id.rbOk)
        // Passwords that do not match are refused before any request goes out. The button is
        // checked at once, with no looper run, and is still enabled.
        ok.performClick()
        assertTrue(ok.isEnabled)

        // Once the repeat matches, the request is sent. The page finishing with RESULT_OK, and the
        // account holding the new password, show that the server accepted it.
        activity.type(R.id.etPasswordAgain, "newpass1")
        ok.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("newpass1", account.password)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The items of the list page the activity hosts (the recycler's own count adds its footer). */
    private fun listCount(activity: ActivityCommonBind): Int =
        activity.supportFragmentManager.fragments.filterIsInstance<com.frame.plank.refresh.FragmentRefreshList>()
            .single().adapter.itemCount

    /** VIP record: a VIP order shows on the record page only once it is paid. */
    @Test
    fun vipRecordAppearsOnlyOnceTheOrderIsPaid() {
        loggedIn("vip@example.org", "secret1")
        // The order is created directly through MineApi, not through the page; a null answer from
        // awaitOrNull would fail on the !!.
        val order = runBlocking { MineApi.createOrder(1, 6, "1").awaitOrNull()!! }
        val unpaid = openFragment("/mine/FragmentVipRecord")
        // The check never holds, so the looper runs all 150 rounds, about 1.5 s of sleep. This
        // gives the list time to load before the empty count is asserted.
        waitUntil(150) { false }
        assertEquals(0, listCount(unpaid))

        // markPaid reports whether it found the order number.
        assertTrue(MineData.markPaid(order.order_no))
        // A new page is opened instead of refreshing the old one, so the list is read from the
        // server again after the payment.
        val paid = openFragment("/mine/FragmentVipRecord")
        waitUntil { listCount(paid) > 0 }
        assertEquals(1, listCount(paid))
    }

    /** A user's fans and the users they follow are listed from the server. */
    @Test
    fun fansAndFollowingListTheServersUsers() {
        loggedIn("fan@example.org", "secret1")
        // The second login gives the session the pages use, so star's lists are the ones shown.
        loggedIn("star@example.org", "secret1")
        val star = MineData.byAccount("star@example.org")!!
        // The fan account is made to follow star. Star's fans page should then list one user, and
        // star's following page none.
        MineData.byAccount("fan@example.org")!!.following.add(star.uuid)

        val fans = openFragment("/mine/FragmentMyFans")
        waitUntil { listCount(fans) > 0 }
        assertEquals(1, listCount(fans))
        val following = openFragment("/mine/FragmentMyFollower")
        // As on the unpaid VIP page, 150 rounds with no exit give an empty list time to load
        // before the zero count is asserted.
        waitUntil(150) { false }
        assertEquals(0, listCount(following))
    }

    @Test
    fun noticesAndRemindersAreListedAndRead() {
        loggedIn("msg@example.org", "secret1")
        // Notices are kept for everyone in MineData, while the remind below belongs to this
        // account alone.
        MineData.notices.add(mapOf("msg_id" to 1, "title" to "Welcome", "content" to "Hello", "create_date" to "2026-01-01"))
        // The remind is a mutable map kept by reference in the account's list, so a read mark
        // written into it shows up in the final assertion.
        val remind: MutableMap<String, Any> = mutableMapOf("title" to "New fan", "content" to "x", "had_read" to 0, "create_time" to "")
        MineData.byAccount("msg@example.org")!!.reminds.add(remind)

        val notices = openFragment("/mine/FragmentSystemNotice")
        waitUntil { listCount(notices) > 0 }
        assertEquals(1, listCount(notices))
        val reminds = openFragment("/mine/FragmentSystemRemind")
        waitUntil { listCount(reminds) > 0 }
        assertEquals(1, listCount(reminds))
        // Listing the reminds has marked this one read: its had_read went from 0 to 1.
        assertEquals(1, remind["had_read"])
    }
    @Test
    fun signListShowsTodaysCheckIn() {
        loggedIn("sign@example.org", "secret1")
        // Checks in through MineApi before the page opens; toSign returns whether the check-in was
        // accepted.
        assertTrue(runBlocking { MineApi.toSign() })
        val activity = openFragment("/mine/FragmentSignList")
        waitUntil { listCount(activity) > 0 }
        assertEquals(1, listCount(activity))
        // With one check-in made, the total-days text reads 1.
        assertEquals("1", activity.findViewById<android.widget.TextView>(R.id.tvTotalDays).text.toString())
    }

    /** The logged-in platforms page lists each device and logs another one out. */
    @Test
    fun anotherDeviceCanBeLoggedOut() {
        loggedIn("dev@example.org", "secret1")
        val uuid = MineData.byAccount("dev@example.org")!!.uuid
        // Counts the server's tokens that map to this account; each token appears as one logged-in
        // device on the page.
        val devices = { MineData.tokens.values.count { it == uuid } }
        // After loggedIn, two tokens map to the account, so the page starts with two rows.
        assertEquals(2, devices())
        val activity = openFragment("/mine/FragmentUsePlatformManager")
        waitUntil { listCount(activity) == 2 }
        assertEquals(2, listCount(activity))

        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.frame.plank.R.id.rvItems)
        val unbind = activity.getString(R.string.mine_unbind_platform)
        // Only the row whose rbBind text equals the unbind label is taken, and single requires
        // exactly one such row. That means the current device's row cannot be the one tapped.
        val other = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.rbBind) }
            .single { it.text.toString() == unbind }
        other.performClick()
        // After the tap the list reloads to one row, and the server keeps one token for the
        // account.
        waitUntil { listCount(activity) == 1 }
        assertEquals(1, devices())
        assertEquals(1, listCount(activity))
    }
    @Test
    fun switchingLanguageKeepsTheChoice() {
        val activity = openFragment("/mine/FragmentSwitchLanguage")
        // The starting choice comes from the stored language, which this test puts back to
        // Locale.CHINA when it ends.
        assertTrue(activity.findViewById<android.widget.CheckBox>(R.id.cboxJianTi).isChecked)
        activity.findViewById<View>(R.id.rlEnglish).performClick()
        // Choosing a language needs no server answer, so one drain of the looper is enough for the
        // page to store the choice and finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Locale.ENGLISH.toString() is "en", which is the form getSimpleLanguage must return after
        // the choice.
        assertEquals(java.util.Locale.ENGLISH.toString(), PlankCacheConfig.getSimpleLanguage())
        // Restores the stored language so that later tests again start from the Chinese choice.
        PlankCacheConfig.setSimpleLanguage(java.util.Locale.CHINA.toString())
    }

    @Test
    fun giftCardGivesItsCoinsOnce() {
        loggedIn("gift@example.org", "secret1")
        // The card code is registered on the server with 50 coins before the page opens.
        MineData.giftCards["CARD-1"] = 50
        val activity = openFragment("/mine/FragmentMiDouGiftCard")
        activity.type(R.id.etCode, "CARD-1")
        activity.findViewById<View>(R.id.btnExchange).performClick()
        // A successful redemption closes the page, and the account then holds the card's 50 coins.
        waitUntil { activity.isFinishing }
        assertEquals(50, MineData.byAccount("gift@example.org")!!.midou)

        val again = openFragment("/mine/FragmentMiDouGiftCard")
        again.type(R.id.etCode, "CARD-1")
        again.findViewById<View>(R.id.btnExchange).performClick()
        // Redeeming the same card again must fail. After 150 rounds the page is still open and the
        // balance is still 50, not 100.
        waitUntil(150) { false }
        assertFalse(again.isFinishing)
        assertEquals(50, MineData.byAccount("gift@example.org")!!.midou)
    }

    /** The coin page shows the balance and, on its tabs, what was gained and what was spent. */
    @Test
    fun coinPageShowsBalanceAndGainedAndSpentRecords() {
        loggedIn("coin@example.org", "secret1")
        val account = MineData.byAccount("coin@example.org")!!
        account.addMidou(300, "recharge")
        account.addMidou(-120, "vip")
        // 300 gained and 120 spent leave 180. The profile read after both changes is saved through
        // UserCenter before the page opens.
        runBlocking { com.frame.mine.kit.UserCenter.saveUserInfo(MineApi.getUserInfo().awaitOrNull()!!) }

        val activity = openFragment("/mine/FragmentMiDou")
        val balance = activity.findViewById<android.widget.TextView>(R.id.tvMoney)
        waitUntil { balance.text.toString() == "180" }
        assertEquals("180", balance.text.toString())
        // The two record tabs are children of the page fragment, so their fragments are gathered
        // one level down.
        val tabs = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.frame.mine.page.money.FragmentMidouRecordTab>() }
        // Each tab must have loaded before its count is asserted. The recharge and the spend
        // should give exactly one record on each tab.
        waitUntil { tabs().size == 2 && tabs().all { (it.adapter.itemCount) > 0 } }
        assertEquals(listOf(1, 2), tabs().map { it.type }.sorted())
        tabs().forEach { assertEquals(1, it.adapter.itemCount) }
        // Both tabs must have asked the server, one for each type, in either order.
        val requested = StubServer.received.filter { it.path == "v1/midou/records" }.map { it.param("type") }
        assertEquals(setOf("1", "2"), requested.toSet())
    }

    /** The messages hub lists each section with its new count and opens the section's page. */
    @Test
    fun messagesHubListsTheSectionsAndOpensThem() {
        loggedIn("msg@example.org", "secret1")
        MineData.notices.add(mapOf("msg_id" to 1, "title" to "Welcome", "content" to "Hello readers", "create_date" to "2026-01-01"))
        com.frame.mine.routerAt(app)
        val activity = openFragment("/mine/FragmentMyMessage")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.frame.plank.R.id.rvItems)
        val hub = activity.supportFragmentManager.fragments.filterIsInstance<com.frame.mine.page.message.FragmentMyMessage>().single()
        // With only a system notice seeded, the hub's own adapter is expected to hold one section.
        waitUntil { hub.adapter.itemCount > 0 }
        assertEquals(1, hub.adapter.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the section's count and the content of its notice.
        assertEquals("1", row.findViewById<android.widget.TextView>(R.id.rbMessageCount).text.toString())
        assertEquals("Hello readers", row.findViewById<android.widget.TextView>(R.id.tvMessageContent).text.toString())

        row.findViewById<View>(R.id.rlContent).performClick()
        // The tap starts the section's page at once, so the intent is read without running the
        // looper.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals("/mine/FragmentSystemNotice", next.getStringExtra("KEY_FRAGMENT"))
    }

    /** The hub's comment and like rows open their pages, which list who answered or liked which post. */
    @Test
    fun commentsAndLikesAreListedFromTheHub() {
        loggedIn("liked@example.org", "secret1")
        val account = MineData.byAccount("liked@example.org")!!
        // The comment and the like both point to the same post map, so both pages should show the
        // same post text.
        val post = mapOf("says_id" to "s-1", "type" to "2", "content" to "My first post")
        account.atMe.add(mapOf("id" to "c-1", "content" to "Nice one", "create_time" to "2026-01-02",
            "user_info" to mapOf("uuid" to "u-8", "nickname" to "Reader Eight"), "says_info" to post))
        account.likes.add(mapOf("create_time" to "2026-01-02",
            "user_info" to mapOf("uuid" to "u-9", "nickname" to "Fan Nine"), "says_info" to post))
        com.frame.mine.routerAt(app)
        val activity = openFragment("/mine/FragmentMyMessage")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.frame.plank.R.id.rvItems)
        val hub = activity.supportFragmentManager.fragments.filterIsInstance<com.frame.mine.page.message.FragmentMyMessage>().single()
        // Waiting for at least two items ensures that both the comment and the like sections are
        // listed.
        waitUntil { hub.adapter.itemCount >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The hub lists the comments before the likes.
        listOf("Reader Eight", "Fan Nine").forEachIndexed { index, name ->
            list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.rlContent).performClick()
            // Each tap starts its section's page, and the intent is built into an activity at
            // once.
            val page = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val rows = page.findViewById<androidx.recyclerview.widget.RecyclerView>(com.frame.plank.R.id.rvItems)
            // Each page must list a row whose name is the user who commented or liked, with the
            // content of the post they reacted to.
            waitUntil { listCount(page) > 0 }
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 2000)
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(name, row.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
            assertEquals("My first post", row.findViewById<android.widget.TextView>(R.id.tvPostContent).text.toString())
        }
    }

    /** The check-in page (the mine tab's sign icon opens it) signs today once, shows the tickets, makes up yesterday. */
    @Test
    fun checkInSignsTodayOnce() {
        loggedIn("sign@example.org", "secret1")
        // The check-in page is reached through the route AppServices builds, as the mine tab does,
        // and must open in ActivityCommonBind.
        val activity = open(AppServices.buildToSignRoute(), ActivityCommonBind::class.java)
        val button = activity.findViewById<android.widget.TextView>(R.id.btnSign)
        // The button's label is set once the sign state arrives from the server. It must show the
        // unsigned label and be enabled.
        waitUntil { button.text.toString() == "今日签到" }
        assertTrue(button.isEnabled)

        button.performClick()
        waitUntil { button.text.toString() == "今日已签到" }
        // After the click the label turns to the signed one, and the button is disabled so it
        // cannot be tapped a second time.
        assertFalse(button.isEnabled)
        val account = MineData.byAccount("sign@example.org")!!
        assertEquals(1, account.signedDays.size)
        // One signed day is stored, and the ticket total shows SIGN_TICKET.
        assertEquals(MineData.SIGN_TICKET.toString(), activity.findViewById<android.widget.TextView>(R.id.tvJiFen).text.toString())
        // The line about tomorrow must name a whole number of tickets.
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.tvSignJiFen).text.matches(Regex("明日签到可获得\\d+书票")))

        // Make-up: yesterday (last week's panel on a Monday) shows 补签; confirming signs it. Not on the 1st:
        // the page makes up days of this month only.
        val day = java.time.LocalDate.now().minusDays(1)
        // On the 1st of the month, yesterday falls in the previous month, so the rest of the test
        // is skipped.
        if (day.monthValue != java.time.LocalDate.now().monthValue) return
        // The day boxes run from Monday to Sunday. If yesterday was a Sunday, today is a Monday,
        // and yesterday sits on last week's panel.
        if (day.dayOfWeek == java.time.DayOfWeek.SUNDAY) activity.findViewById<View>(R.id.rbLastWeek).performClick()
        // The box index is dayOfWeek.value - 1: a Tuesday (value 2) is flDay2, and a Sunday (value
        // 7) is flDay7.
        val box = activity.findViewById<View>(intArrayOf(R.id.flDay1, R.id.flDay2, R.id.flDay3, R.id.flDay4,
            R.id.flDay5, R.id.flDay6, R.id.flDay7)[day.dayOfWeek.value - 1])
        val state = box.findViewById<android.widget.TextView>(R.id.tvState)
        waitUntil { state.text.toString() == "补签" }
        box.performClick()
        val page = activity.supportFragmentManager.fragments.single { it is com.frame.mine.page.sign.FragmentToSign }
        val confirm = { page.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .lastOrNull { it.view != null }?.requireView()?.findViewById<View>(com.frame.plank.R.id.tvConfirm) }
        waitUntil { confirm() != null }
        confirm()!!.performClick()
        // Confirming signs the day. Its box turns to the signed label, and the account stores the
        // date in ISO form, the form LocalDate.toString gives.
        waitUntil { state.text.toString() == "已签到" }
        assertEquals("已签到", state.text.toString())
        assertTrue(account.signedDays.contains(day.toString()))
    }

    /** The profile's nickname dialog saves the name on the server and the page shows it. */
    @Test
    fun profileNicknameIsSavedAndShown() {
        loggedIn("nick@example.org", "secret1")
        val activity = openFragment("/mine/FragmentUserInfo")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.frame.mine.page.userinfo.FragmentUserInfo>().single()
        val name = activity.findViewById<android.widget.TextView>(R.id.tvNickName)
        // The name appears once the profile answer arrives, and it must equal the account's
        // nickname on the server.
        waitUntil { name.text.isNotEmpty() }
        assertEquals(MineData.byAccount("nick@example.org")!!.nickname, name.text.toString())

        activity.findViewById<View>(R.id.llNickName).performClick()
        // The dialog is looked up among the page's child fragments only once its view exists. The
        // lambda runs again on every round, so a dialog created late is still found.
        val dialog = { page.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull { it.view != null }?.view }
        waitUntil { dialog() != null }
        dialog()!!.findViewById<EditText>(R.id.etNickName).setText("Night Reader")
        dialog()!!.findViewById<View>(R.id.tvSure).performClick()
        // Saving must update both the text on the page and the nickname stored on the server.
        waitUntil { name.text.toString() == "Night Reader" }
        assertEquals("Night Reader", name.text.toString())
        assertEquals("Night Reader", MineData.byAccount("nick@example.org")!!.info["nickname"])
    }

    /** The profile's phone row opens the bind page; the picked country code and the SMS code bind the phone. */
    @Test
    fun phoneIsBoundWithThePickedCountryCode() {
        loggedIn("phone@example.org", "secret1")
        val profile = openFragment("/mine/FragmentUserInfo")
        com.frame.mine.routerAt(app)
        profile.findViewById<View>(R.id.llPhone).performClick()
        // Tapping the phone row starts the bind page through the application, and that intent is
        // built into its own activity.
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()

        activity.findViewById<View>(R.id.llPhoneCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The country picker is started for a result, which Robolectric never produces. The result
        // is therefore delivered by hand: RESULT_OK with code 66 and a second extra, after which
        // the page must show +66.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("code", "66").putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"))
        assertEquals("+66", activity.findViewById<android.widget.TextView>(R.id.tvPhoneCode).text.toString())

        activity.type(R.id.etPhone, "13800000077")
        activity.findViewById<View>(R.id.tvSendCode).performClick()
        // Sending the code makes the server store it under a key for this number. The test reads
        // the code back from there instead of knowing it in advance.
        waitUntil { MineData.codes.containsKey("1:13800000077") }
        activity.type(R.id.etSmsCode, MineData.codes["1:13800000077"]!!)
        // Binding finishes the page and stores both the number and the picked code 66 on the
        // account.
        activity.findViewById<View>(R.id.rbBind).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val account = MineData.byAccount("phone@example.org")!!
        assertEquals("13800000077", account.phone)
        assertEquals("66", account.phoneCode)
    }

    /** The profile's email row opens the check page; the mailed code binds the address, which the profile keeps. */
    @Test
    fun emailIsBoundWithTheMailedCode() {
        loggedIn("mail@example.org", "secret1")
        val account = MineData.byAccount("mail@example.org")!!
        val profile = openFragment("/mine/FragmentUserInfo")
        profile.findViewById<View>(R.id.llEmail).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The email row starts the check page for a result, so the request is taken from the
        // profile activity's shadow and built into its own activity.
        val pick = shadowOf(profile).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, pick.intent).setup().get()
        activity.type(R.id.etEmail, "new@example.org")
        activity.findViewById<View>(R.id.tvSendCode).performClick()
        // As in the phone test, the server stores the mailed code under a key for the address, and
        // the test reads it from there.
        waitUntil { MineData.codes.containsKey("email:new@example.org") }
        activity.type(R.id.etCode, MineData.codes["email:new@example.org"]!!)
        activity.findViewById<View>(R.id.rbOk).performClick()
        val page = activity.supportFragmentManager.fragments.single { it is com.frame.mine.page.userinfo.FragmentValidEmail }
        // After binding, the page shows a tip dialog. The last child dialog that has a view is
        // that tip, and its close button is looked up again on every round.
        val close = { page.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .lastOrNull { it.view != null }?.requireView()?.findViewById<View>(com.frame.plank.R.id.rbClose) }
        waitUntil { close() != null }
        close()!!.performClick() // the tip's round button runs its close callback
        waitUntil { activity.isFinishing }
        // The server now holds the new address, marked as verified.
        assertTrue(account.mailVerified)
        assertEquals("new@example.org", account.email)
        // The check page's result code and intent are handed to the profile by hand, because the
        // two activities were built separately and Robolectric passes no result between them.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // After the result arrives, the cached user info must come to hold the new address.
        waitUntil { PlankCacheConfig.getUserInfo()?.email == "new@example.org" }
        assertEquals("new@example.org", PlankCacheConfig.getUserInfo()?.email)
    }

    /** A friend who registered with the user's invite code is listed on the invite page. */
    @Test
    fun invitedFriendIsListed() {
        loggedIn("host@example.org", "secret1")
        val code = MineData.byAccount("host@example.org")!!.inviteCode
        // The friend registers with the host's invite code. Only the host has logged in, so the
        // invite page lists the host's friends.
        runBlocking { MineApi.registerByEmail("friend@example.org", "secret1", code).awaitOrNull() }
        val activity = open(AppServices.buildInviteRoute(), ActivityCommonBind::class.java)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvItems)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(MineData.byAccount("friend@example.org")!!.nickname,
            row.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
        // The invited-count text must start with 1, for the one friend.
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.tvPersonNumber).text.startsWith("1"))
    }

    /**
     * Invite QR: the invite page's code button opens the user's QR card; a long press offers
     * to save it, and a saved card reports the share to the server.
     */
    @Test
    fun inviteQrCardShowsTheUserAndIsSaved() {
        loggedIn("qr@example.org", "secret1")
        val account = MineData.byAccount("qr@example.org")!!
        val invite = open(AppServices.buildInviteRoute(), ActivityCommonBind::class.java)
        invite.findViewById<View>(R.id.rbYaoQingCode).performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        // The code button must start the invite-code page inside the bind-fragment activity.
        assertEquals("/mine/FragmentInviteCode", next.getStringExtra("KEY_FRAGMENT"))
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, next).setup().get()
        val name = activity.findViewById<android.widget.TextView>(R.id.tvName)
        // The nickname appears only after the profile answer arrives, so the card is checked once
        // it does.
        waitUntil { name.text.toString() == account.nickname }
        assertEquals(account.nickname, name.text.toString())
        // The ID line puts the uuid and the invite code on two lines, each after its label with a
        // full-width colon.
        assertEquals("ID：${account.uuid}\n邀请码：${account.inviteCode}", activity.findViewById<android.widget.TextView>(R.id.tvID).text.toString())
        // A QR image must have been set on the card.
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.ivQrCode).drawable != null)

        activity.findViewById<View>(R.id.cardContent).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The long press shows a list dialog. Tapping its first item saves the card, and the
        // server must then record the share request.
        sheet.listView.performItemClick(null, 0, 0)
        val shared = { StubServer.received.any { it.path == "v1/book_read/share_book_success" } }
        waitUntil { shared() }
        assertTrue(shared())
    }

    /** Tickets are exchanged for coins at the server's ratio. */
    @Test
    fun ticketsAreExchangedForCoins() {
        loggedIn("swap@example.org", "secret1")
        val account = MineData.byAccount("swap@example.org")!!
        account.addTicket(35, "gift")
        // 35 tickets are given, and the profile is saved before the page opens, so the page starts
        // from that balance.
        runBlocking { com.frame.mine.kit.UserCenter.saveUserInfo(MineApi.getUserInfo().awaitOrNull()!!) }
        val activity = openFragment("/mine/FragmentMiDouExchange")
        // The ratio shown first: a tap before it counts coins at 1:1 but sends them at the ratio's tickets.
        val ratio = activity.findViewById<android.widget.TextView>(R.id.tvRatio)
        waitUntil { ratio.text.contains("${MineData.EXCHANGE_RATIO}书票") }
        activity.type(R.id.etTicket, "25")
        activity.findViewById<View>(R.id.btnExchange).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // 25 tickets were typed, yet 2 coins and 15 of the 35 tickets are expected. That means 20
        // tickets are taken, only as many as the whole coins need.
        assertEquals(2, account.midou)
        assertEquals(15, account.ticket)
        // The balance is read again (no answer left in flight for the next test).
        waitUntil { PlankCacheConfig.getUserInfo()?.total_ticket == "15" }
        assertEquals("15", PlankCacheConfig.getUserInfo()?.total_ticket)
    }

    /** The task page lists the server's daily tasks; a task's button runs its action (check-in opens the sign page). */
    @Test
    fun missionListsTheDailyTasksAndRunsTheirAction() {
        loggedIn("task@example.org", "secret1")
        // Earned today before the page opens: tickets of a reading level and the coins of a gift card.
        MineData.byAccount("task@example.org")!!.run { addTicket(15, "reading level"); addMidou(3, "gift card") }
        com.frame.mine.routerAt(app)
        // The task page is reached through the route AppServices builds, after routerAt has been
        // called.
        val activity = open(AppServices.buildMissionRoute(), ActivityCommonBind::class.java)
        val daily = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDailyTask)
        waitUntil { (daily.adapter?.itemCount ?: 0) > 0 }
        // The head of the page shows today's tickets and coins.
        assertEquals("15", activity.findViewById<android.widget.TextView>(R.id.tvTodayTicket).text.toString())
        assertEquals("3", activity.findViewById<android.widget.TextView>(R.id.tvTodayCoin).text.toString())
        // The two check-in rules are hidden; only today's check-in is a row.
        assertEquals(1, daily.adapter!!.itemCount)
        daily.measure(0, 0)
        daily.layout(0, 0, 1000, 2000)
        // The list is measured and laid out first, so the only row gets a view holder.
        val row = daily.findViewHolderForAdapterPosition(0)!!.itemView
        val button = row.findViewById<android.widget.TextView>(R.id.btnAction)
        assertEquals("去签到", button.text.toString())
        button.performClick()
        // The check-in action starts the sign page at once, so the intent is read without running
        // the looper.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals("/mine/FragmentToSign", next.getStringExtra("KEY_FRAGMENT"))
    }

    /**
     * The feedback page (the mine tab's feedback entry) shows the thread with the reply, sends
     * a typed message, and sends a picture picked from the gallery, which is uploaded first.
     */
    @Test
    fun feedbackSendsTextAndAPictureAndShowsTheReplies() {
        loggedIn("fb@example.org", "secret1")
        val thread = MineData.byAccount("fb@example.org")!!.feedback
        // The thread is seeded with one entry marked as a reply.
        thread.add(mapOf("description" to "How can we help?", "isreply" to 1, "create_date" to "2026-01-01 10:00:00"))
        // The feedback screen has its own activity, which is opened here by its route instead of
        // through the bind-fragment route.
        val activity = open(RouteRequest.fromUri("/mine/FeedBack"), com.frame.mine.page.feedback.ActivityFeedBack::class.java)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvItems)
        // Only the seeded reply is listed at first.
        waitUntil { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        activity.type(R.id.etText, "The shelf lost a book")
        activity.findViewById<View>(R.id.tvSend).performClick()
        // Sending appends the message to the server's thread, and the list grows to two items.
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals("The shelf lost a book", thread.last()["description"])
        // The reply and the user's own message show their texts.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val texts = (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_description).text.toString()
        }
        assertEquals(listOf("How can we help?", "The shelf lost a book"), texts)
        // After sending, the input field is empty.
        assertEquals("", activity.findViewById<EditText>(R.id.etText).text.toString())

        // A real 64 by 48 PNG is written to the cache directory, so the upload has a file to read.
        val picture = java.io.File(app.cacheDir, "shelf.png")
        val bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
        picture.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        activity.findViewById<View>(R.id.llPic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picture entry shows a choice sheet as an AlertDialog, which ShadowDialog returns as
        // the latest dialog.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The picture selector lets a pick through only 600 ms after the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        sheet.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val picked = com.luck.picture.lib.entity.LocalMedia().apply { realPath = picture.path }
        // The selector's own screen is not run here. Its result listener is called directly with a
        // LocalMedia whose realPath is the written file.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(picked))
        // The picture is uploaded first and then sent, so the thread gains a third entry whose
        // image points at the upload path.
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(thread.last()["image"].toString().contains("img/upload"))
    }

    /**
     * The mine tab's ticket entry opens the ticket page: balance, gained and spent
     * totals, the rules (the server's summary) behind the question mark, the gained and spent records
     * on two tabs; its "do a task" button opens the task page and the balance is read again on the
     * way back.
     */
    @Test
    fun ticketPageShowsBalanceRulesAndRecordsAndRereadsAfterTheTasks() {
        loggedIn("ticket@example.org", "secret1")
        val account = MineData.byAccount("ticket@example.org")!!
        account.addTicket(30, "gift")
        // 30 gained and 10 spent should give a balance of 20, a gained total of 30 and a spent
        // total of 10.
        account.addTicket(-10, "exchange")
        val activity = openFragment("/mine/FragmentBookMoney")
        val balance = activity.findViewById<android.widget.TextView>(R.id.tvMoney)
        waitUntil { balance.text.toString() == "20" }
        assertEquals("30", activity.findViewById<android.widget.TextView>(R.id.tvHuode).text.toString())
        assertEquals("10", activity.findViewById<android.widget.TextView>(R.id.tvLeiji).text.toString())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<com.frame.mine.page.money.FragmentBookMoney>().single()
        // Dialogs are counted only while they have a view, so a closed rules dialog drops out of
        // the list.
        val rules = { page.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.view != null } }
        val question = activity.findViewById<View>(R.id.ivWenHao)
        // The question mark is tapped only once it is visible.
        waitUntil { question.visibility == View.VISIBLE }
        question.performClick()
        waitUntil { rules().isNotEmpty() }
        val text = rules().single().requireView().findViewById<android.widget.TextView>(R.id.tvContent).text.toString()
        // The rules text is the server's summary, which must mention the check-in reward of
        // SIGN_TICKET tickets.
        assertTrue(text.contains("A check-in gives ${MineData.SIGN_TICKET} tickets."))
        rules().single().requireView().findViewById<View>(R.id.tvClose).performClick()
        // Closing the dialog must remove it before the tabs are checked.
        waitUntil { rules().isEmpty() }

        val tabs = { page.childFragmentManager.fragments.filterIsInstance<com.frame.mine.page.money.FragmentBookMoneyTab>() }
        // Both record tabs are child fragments of the page; each must have loaded one record.
        waitUntil { tabs().size == 2 && tabs().all { it.adapter.itemCount > 0 } }
        tabs().forEach { assertEquals(1, it.adapter.itemCount) }
        val requested = StubServer.received.filter { it.path == "v1/ticket/records" }.map { it.param("type") }
        // Both types must have been requested, in either order.
        assertEquals(setOf("1", "2"), requested.toSet())

        // The task page opens; tickets earned there show once the user is back.
        activity.findViewById<View>(R.id.rbDoTask).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The do-task button starts the task page for a result, so the request is taken from the
        // activity's shadow.
        val task = shadowOf(activity).nextStartedActivityForResult
        assertEquals("/mine/FragmentMission", task.intent.getStringExtra("KEY_FRAGMENT"))
        // Tickets for a check-in are added on the server while the task page is away, and then
        // RESULT_OK is delivered by hand. The balance read again afterwards must go from 20 to 30.
        account.addTicket(MineData.SIGN_TICKET, "check-in")
        shadowOf(activity).receiveResult(task.intent, Activity.RESULT_OK, null)
        waitUntil { balance.text.toString() == "30" }
        assertEquals("30", balance.text.toString())
    }

    /**
     * Task records: the task page's record button opens the records, one tab a reward; the
     * tickets tab lists the check-in with its reward and the totals, the coin tab has none.
     */
    @Test
    fun taskRecordsListTheCheckInWithItsReward() {
        loggedIn("records@example.org", "secret1")
        // The user checks in before the task page opens, so there is a task record to list.
        assertTrue(runBlocking { MineApi.toSign() })
        com.frame.mine.routerAt(app)
        val mission = open(AppServices.buildMissionRoute(), ActivityCommonBind::class.java)
        mission.findViewById<View>(R.id.rbTaskList).performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals("/mine/FragmentMissionDetail", next.getStringExtra("KEY_FRAGMENT"))
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, next).setup().get()
        val tabs = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.frame.mine.page.mission.FragmentMissionRecord>() }
        // Three tabs each ask for their records. Waiting for three record requests as well keeps
        // the checks from running before every tab has asked.
        waitUntil { tabs().size == 3 && StubServer.received.count { it.path == "v1/task/records" } >= 3 }
        val book = tabs().single { it.type == "book" }
        waitUntil { book.adapter.itemCount == 1 }
        assertEquals(1, book.adapter.itemCount)
        // The book tab lists the check-in with SIGN_TICKET as its amount and one task counted,
        // while the midou tab stays empty.
        assertEquals(MineData.SIGN_TICKET.toString(), book.viewBinding.tvMoney.text.toString())
        assertEquals("1", book.viewBinding.tvTaskCount.text.toString())
        assertEquals("获得书票", book.viewBinding.tvTicket.text.toString())
        assertEquals(0, tabs().single { it.type == "midou" }.adapter.itemCount)
    }

    /** The mine tab's level entry: the levels, the user's one and the chapters read, from the server. */
    @Test
    fun userLevelPageShowsTheLevelReachedByTheChaptersRead() {
        loggedIn("level@example.org", "secret1")
        // chapterNum sets how many chapters the server reports as read. With 60, the page must
        // show the level named below and the read-count text.
        stub.server.BookData.chapterNum = 60
        val activity = openFragment("/mine/FragmentUserLevel")
        val current = activity.findViewById<android.widget.TextView>(R.id.tvCurrentLevel)
        waitUntil { current.text.isNotEmpty() }
        assertEquals("牛角书生", current.text.toString())
        assertEquals("已读60章", activity.findViewById<android.widget.TextView>(R.id.rbReadChapterCount).text.toString())
        // All five levels are listed.
        assertEquals(5, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvLevel).adapter!!.itemCount)
    }

    /** A job left waiting on the login page runs once, and only when the login page leaves the user logged in. */
    @Test
    fun jobWaitingOnLoginRunsOnceAndOnlyWhenLoggedIn() {
        val activity = openFragment("/mine/FragmentUseHelp")
        var runs = 0
        fun loginAndReturn(resultCode: Int) {
            // Asks for login with a job that counts its runs. The login page is started for a
            // result, and that result is answered by hand.
            com.frame.mine.kit.UserCenter.navigateToLogin(activity) { runs++ }
            shadowOf(Looper.getMainLooper()).idle()
            val login = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(login.intent, resultCode, Intent())
            shadowOf(Looper.getMainLooper()).idle()
        }
        loginAndReturn(Activity.RESULT_CANCELED)
        // A cancelled login drops the job without running it.
        assertEquals(0, runs)
        loggedIn("wait@example.org", "secret1")
        loginAndReturn(Activity.RESULT_OK)
        // After a real login, an OK result runs the new job. runs being exactly 1 shows that the
        // earlier, cancelled job did not run as well.
        assertEquals(1, runs)
    }

    /** Reading time (kept in seconds, as listening is) comes back as today's total on the task page and the mine tab's total. */
    @Test
    fun readingTimeComesBackOnTheTaskPageAndTheMineTab() {
        loggedIn("time@example.org", "secret1")
        val start = System.currentTimeMillis() / 1000
        // A span of 150 seconds starting now is given to the read-time service, which reports it
        // to the server without blocking.
        AppServices.getReadTimeService().addReadTime(start, start + 150)
        // The report is asynchronous, so the server's count is awaited before it is checked.
        waitUntil { MineData.byAccount("time@example.org")!!.readSeconds > 0 }
        assertEquals(150L, MineData.byAccount("time@example.org")!!.readSeconds)
        com.frame.mine.routerAt(app)
        val activity = open(AppServices.buildMissionRoute(), ActivityCommonBind::class.java)
        val today = activity.findViewById<android.widget.TextView>(R.id.tvTodayReadTime)
        waitUntil { today.text.contains("2") }
        // The 150 seconds show as 2 minutes: whole minutes only, 150 / 60 rounded down.
        assertEquals("今日已累计阅读 2分钟", today.text.toString())
        // The mine tab adds the profile's total (seconds) to what the device keeps: 2 minutes, not hours.
        runBlocking { com.frame.mine.kit.UserCenter.saveUserInfo(MineApi.getUserInfo().awaitOrNull()!!) }
        val mine = openFragment("/mine/FragmentMine")
        val total = mine.findViewById<android.widget.TextView>(R.id.tvReadTime)
        // The same 150 seconds read as 0 hours and 2 minutes on the mine tab.
        waitUntil { total.text.toString() == "累计阅读0小时2分钟" }
        assertEquals("累计阅读0小时2分钟", total.text.toString())
    }

    /** The mission page's check-in button says so, and a finger on its word opens the check-in page. */
    @Test
    fun missionCheckInButtonIsNamedAndItsWordOpensTheCheckInPage() {
        loggedIn("task@example.org", "secret1")
        val mission = openFragment("/mine/FragmentMission")
        val button = mission.findViewById<View>(R.id.ivSignEnter)
        // isShown waits until the button and all its parents are visible, so it has a size and a
        // position to touch.
        waitUntil { button.isShown }
        // The button writes its word in its bottom padding, under the picture.
        assertEquals("去签到", button.contentDescription.toString())
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        // The touch point is the horizontal middle of the button and the middle of its bottom
        // padding, in window coordinates. For example, a button 120 px tall with 40 px of bottom
        // padding is hit 100 px below its top.
        val y = at[1] + button.height - button.paddingBottom / 2f
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Down and then up are sent through the decor view, so the events pass through the
            // real view hierarchy to whatever view lies at that point.
            mission.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The word's tap must start the sign page, read from the mission activity's own shadow.
        assertEquals("/mine/FragmentToSign", shadowOf(mission).nextStartedActivity?.getStringExtra("KEY_FRAGMENT"))
    }
}
