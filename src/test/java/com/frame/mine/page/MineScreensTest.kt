package com.frame.mine.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.AppHolder
import app.router.RouteRequest
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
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

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    private fun loggedIn(email: String, password: String) = runBlocking {
        MineApi.registerByEmail(email, password, "").awaitOrNull()
        var ok = false
        MineApi.login(email, "", password) { ok = it }
        assertTrue(ok)
    }

    /** Navigates the route as the app's callers do and starts the activity it asks for. */
    private fun <T : Activity> open(request: RouteRequest, type: Class<T>): T {
        request.navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openFragment(path: String, vararg extras: Pair<String, String>): ActivityCommonBind {
        val request = RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", path)
            .withInt(Int.MIN_VALUE, "KEY_EXTRA")
        extras.forEach { request.putString(it.first, it.second) }
        return open(request, ActivityCommonBind::class.java)
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun changePasswordNeedsTheOldOne() {
        loggedIn("pw@example.org", "secret1")
        val activity = openFragment("/mine/FragmentChangePassword")
        activity.type(R.id.etOldPassword, "wrong-one")
        activity.type(R.id.etPassword, "secret2")
        activity.type(R.id.etPasswordAgain, "secret2")
        val ok = activity.findViewById<View>(R.id.rbOk)
        ok.performClick()
        waitUntil { ok.isEnabled }
        assertFalse(activity.isFinishing)
        assertEquals("secret1", MineData.byAccount("pw@example.org")!!.password)

        activity.type(R.id.etOldPassword, "secret1")
        ok.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("secret2", MineData.byAccount("pw@example.org")!!.password)
    }

    @Test
    fun helpListShowsTheServersQuestions() {
        val activity = openFragment("/mine/FragmentUseHelp")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvHot)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(MineData.help.size, list.adapter!!.itemCount)
    }

    /** Job 87 (about): each entry of the about page asks the server for its text. */
    @Test
    fun aboutUsEntriesAskTheServerForTheirTexts() {
        val activity = openFragment("/mine/FragmentAboutUs")
        activity.findViewById<View>(R.id.llYinse).performClick()
        activity.findViewById<View>(R.id.llRuanjian).performClick()
        val asked = { StubServer.received.filter { it.path == "v1/config/agreement" }.map { it.param("type") } }
        waitUntil { asked().size == 2 }
        assertEquals(setOf("3", "1"), asked().toSet())
    }

    @Test
    fun setPasswordAfterThirdPartySignIn() {
        loggedIn("set@example.org", "secret1")
        val account = MineData.byAccount("set@example.org")!!
        val token = PlankCacheConfig.getUserToken()!!.access_token!!
        val activity = openFragment(
            "/mine/FragmentSetPassword", "id" to account.uuid, "token" to token, "email" to "set@example.org"
        )
        activity.type(R.id.etPassword, "newpass1")
        activity.type(R.id.etPasswordAgain, "other-one")
        val ok = activity.findViewById<View>(R.id.rbOk)
        ok.performClick()
        assertTrue(ok.isEnabled)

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

    @Test
    fun vipRecordAppearsOnlyOnceTheOrderIsPaid() {
        loggedIn("vip@example.org", "secret1")
        val order = runBlocking { MineApi.createOrder(1, 6, "1").awaitOrNull()!! }
        val unpaid = openFragment("/mine/FragmentVipRecord")
        waitUntil { false }
        assertEquals(0, listCount(unpaid))

        assertTrue(MineData.markPaid(order.order_no))
        val paid = openFragment("/mine/FragmentVipRecord")
        waitUntil { listCount(paid) > 0 }
        assertEquals(1, listCount(paid))
    }

    @Test
    fun fansAndFollowingListTheServersUsers() {
        loggedIn("fan@example.org", "secret1")
        loggedIn("star@example.org", "secret1")
        val star = MineData.byAccount("star@example.org")!!
        MineData.byAccount("fan@example.org")!!.following.add(star.uuid)

        val fans = openFragment("/mine/FragmentMyFans")
        waitUntil { listCount(fans) > 0 }
        assertEquals(1, listCount(fans))
        val following = openFragment("/mine/FragmentMyFollower")
        waitUntil { false }
        assertEquals(0, listCount(following))
    }

    @Test
    fun noticesAndRemindersAreListedAndRead() {
        loggedIn("msg@example.org", "secret1")
        MineData.notices.add(mapOf("msg_id" to 1, "title" to "Welcome", "content" to "Hello", "create_date" to "2026-01-01"))
        val remind: MutableMap<String, Any> = mutableMapOf("title" to "New fan", "content" to "x", "had_read" to 0, "create_time" to "")
        MineData.byAccount("msg@example.org")!!.reminds.add(remind)

        val notices = openFragment("/mine/FragmentSystemNotice")
        waitUntil { listCount(notices) > 0 }
        assertEquals(1, listCount(notices))
        val reminds = openFragment("/mine/FragmentSystemRemind")
        waitUntil { listCount(reminds) > 0 }
        assertEquals(1, listCount(reminds))
        assertEquals(1, remind["had_read"])
    }
    @Test
    fun signListShowsTodaysCheckIn() {
        loggedIn("sign@example.org", "secret1")
        assertTrue(runBlocking { MineApi.toSign() })
        val activity = openFragment("/mine/FragmentSignList")
        waitUntil { listCount(activity) > 0 }
        assertEquals(1, listCount(activity))
        assertEquals("1", activity.findViewById<android.widget.TextView>(R.id.tvTotalDays).text.toString())
    }

    @Test
    fun anotherDeviceCanBeLoggedOut() {
        loggedIn("dev@example.org", "secret1")
        val uuid = MineData.byAccount("dev@example.org")!!.uuid
        val devices = { MineData.tokens.values.count { it == uuid } }
        assertEquals(2, devices())
        val activity = openFragment("/mine/FragmentUsePlatformManager")
        waitUntil { listCount(activity) == 2 }
        assertEquals(2, listCount(activity))

        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.frame.plank.R.id.rvItems)
        val unbind = activity.getString(R.string.mine_unbind_platform)
        val other = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.rbBind) }
            .single { it.text.toString() == unbind }
        other.performClick()
        waitUntil { listCount(activity) == 1 }
        assertEquals(1, devices())
        assertEquals(1, listCount(activity))
    }
    @Test
    fun switchingLanguageKeepsTheChoice() {
        val activity = openFragment("/mine/FragmentSwitchLanguage")
        assertTrue(activity.findViewById<android.widget.CheckBox>(R.id.cboxJianTi).isChecked)
        activity.findViewById<View>(R.id.rlEnglish).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(java.util.Locale.ENGLISH.toString(), PlankCacheConfig.getSimpleLanguage())
        PlankCacheConfig.setSimpleLanguage(java.util.Locale.CHINA.toString())
    }

    @Test
    fun giftCardGivesItsCoinsOnce() {
        loggedIn("gift@example.org", "secret1")
        MineData.giftCards["CARD-1"] = 50
        val activity = openFragment("/mine/FragmentMiDouGiftCard")
        activity.type(R.id.etCode, "CARD-1")
        activity.findViewById<View>(R.id.btnExchange).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(50, MineData.byAccount("gift@example.org")!!.midou)

        val again = openFragment("/mine/FragmentMiDouGiftCard")
        again.type(R.id.etCode, "CARD-1")
        again.findViewById<View>(R.id.btnExchange).performClick()
        waitUntil { false }
        assertFalse(again.isFinishing)
        assertEquals(50, MineData.byAccount("gift@example.org")!!.midou)
    }
}
