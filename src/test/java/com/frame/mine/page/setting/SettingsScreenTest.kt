/*
 * Drives the settings screen through Robolectric against StubServer, with MineApi for sign-up and
 * login and MineData as the server's record to check against. Every test starts from openSettings,
 * which routes to the screen and builds the activity from the recorded intent. Later screens are
 * built the same way, from the intents earlier screens start, because nothing is actually
 * launched. Confirm dialogs are found through fragment managers and clicked through their
 * tvConfirm view. Each wait is followed by an assertion of the same condition, so the outcome is
 * still checked if the wait returns without it holding.
 */
package com.frame.mine.page.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppHolder
import app.locale.LocaleUtils
import app.router.RouteRequest
import com.dorvilin.base.rxhttp.await.awaitOrNull
import android.widget.EditText
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.mine.page.logout.ActivityLogout
import com.frame.mine.page.logout.FragmentLogoutUseEmail
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration
import java.util.Locale

/**
 * Deleting the account and the cache manager, from the settings screen (route /mine/setting), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    /**
     * Read on every access rather than stored, so each test gets the application of its own
     * Robolectric run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        // StubServer.start returns the address every API call in the test is sent to.
        ApiConfig.baseUrl = StubServer.start()
        // Token and user info are cleared so each test begins logged out, whatever an earlier test
        // left in the store.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        // Stopping here pairs every start in setUp with a stop, so the server never outlives its
        // test.
        StubServer.stop()
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 20, check)

    /**
     * Under Robolectric, navigation only records the start. The intent is therefore taken from the
     * shadow application, checked to name ActivitySetting, and built through its lifecycle by
     * setup().
     */
    private fun openSettings(): ActivitySetting {
        RouteRequest.fromUri("/mine/setting").navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivitySetting::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ActivitySetting::class.java, intent).setup().get()
    }

    @Test
    fun logOutEndsTheSessionHereAndOnTheServer() {
        // Registers and then logs in. Registration's return value is not checked; only login's
        // callback result is asserted.
        runBlocking {
            MineApi.registerByEmail("out@example.org", "secret1", "").awaitOrNull()
            var ok = false
            MineApi.login("out@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
        }
        // The access token is captured before logout so the server's token table can be checked
        // for it afterwards.
        val token = PlankCacheConfig.getUserToken()!!.access_token!!
        val activity = openSettings()
        val logout = activity.viewBinding.btnLoginOut
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        // A dialog's fragment exists before its view does, so the wait is for a DialogFragment
        // with a view, before requireView is called.
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        // tvConfirm comes from the plank module's R, not this module's.
        dialog.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Logout must clear both sides: the local token and the server's record of it.
        assertNull(PlankCacheConfig.getUserToken())
        assertFalse(MineData.tokens.containsKey(token))
    }

    @Test
    fun theReadingReminderSwitchIsKept() {
        val activity = openSettings()
        // The switch's starting state must match the stored addBookRemind, whichever value it
        // holds.
        val before = PlankCacheConfig.getDisplayType().addBookRemind
        assertEquals(before, activity.viewBinding.switchReadTip.isChecked)
        activity.viewBinding.switchReadTip.performClick()
        // The store is polled until it differs from the starting value, then checked to be its
        // negation.
        waitUntil { PlankCacheConfig.getDisplayType().addBookRemind != before }
        assertEquals(!before, PlankCacheConfig.getDisplayType().addBookRemind)
    }

    /** Deleting the account (settings, confirm) asks for the code mailed to it; the account is then gone. */
    @Test
    fun theAccountIsDeletedWithTheMailedCode() {
        runBlocking {
            MineApi.registerByEmail("gone@example.org", "secret1", "").awaitOrNull()
            var ok = false
            MineApi.login("gone@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
        }
        val activity = openSettings()
        // routerBack sits in finally so it always follows routerAt, even when a click or wait in
        // between throws.
        com.frame.mine.routerAt(app)
        try {
            activity.viewBinding.llLogOutAccount.performClick()
            waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
            dialog.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
            // Idling the main looper runs the work queued by the confirm click, so the logout
            // screen's start is recorded before nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            com.frame.mine.routerBack()
        }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityLogout::class.java.name, intent.component?.className)
        val logout = Robolectric.buildActivity(ActivityLogout::class.java, intent).setup().get()
        // The email page only counts once its view exists, because its fields are looked up next.
        val isEmailPage = { f: androidx.fragment.app.Fragment -> f is FragmentLogoutUseEmail && f.view != null }
        waitUntil { logout.supportFragmentManager.fragments.any(isEmailPage) }
        val page = logout.supportFragmentManager.fragments.first(isEmailPage).requireView()

        // Sending the code makes the server record it in MineData.codes under "email:" plus the
        // account. The test reads the code back from there.
        page.findViewById<View>(R.id.tvSendEmailCode).performClick()
        waitUntil { MineData.codes.containsKey("email:gone@example.org") }
        page.findViewById<EditText>(R.id.etEmailCode).setText(MineData.codes["email:gone@example.org"])
        // rbLogout submits the code. The screen finishing and the account disappearing from
        // MineData show that the deletion went through.
        page.findViewById<View>(R.id.rbLogout).performClick()
        waitUntil { logout.isFinishing }
        assertTrue(logout.isFinishing)
        assertNull(MineData.byAccount("gone@example.org"))
    }

    /** The confirm dialog the page shows in its own fragment manager, once it is on screen. */
    private fun confirmIn(activity: androidx.fragment.app.FragmentActivity): View? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().lastOrNull { it.view != null }
            ?.requireView()?.findViewById(com.frame.plank.R.id.tvConfirm)

    /**
     * The settings' cache row opens the cache manager; its book entry empties the
     * chapter cache and its listening entry the voices' cache, each after its confirm.
     */
    @Test
    fun theCacheManagerEmptiesTheBookAndListeningCaches() {
        com.frame.mine.routerAt(app)
        // VoiceEngine.application is shared state that outlives this test. It is saved, set to the
        // test's application, and put back in finally.
        val engineApp = com.frame.tts.engine.VoiceEngine.application
        com.frame.tts.engine.VoiceEngine.application = app
        try {
            // One file is written into each cache, so each entry can be shown to empty its own
            // cache and leave the other alone.
            val chapter = java.io.File(com.frame.book.reader.mesh.MeshBookCache.instance.cacheFileDirectory, "b1/1.txt")
            chapter.parentFile!!.mkdirs()
            chapter.writeText("Chapter one")
            val voice = java.io.File(com.frame.tts.engine.VoiceEngine.systemVoiceTempDir(), "1.wav")
            voice.parentFile!!.mkdirs()
            voice.writeText("RIFF")

            // The cache row starts ActivityCommonBind, which is built here from the recorded
            // intent.
            openSettings().viewBinding.llCacheManager.performClick()
            val page = Robolectric.buildActivity(
                com.frame.plank.widget.ui.ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity
            ).setup().get()
            page.findViewById<View>(R.id.llBookCache).performClick()
            // confirmIn is called twice: the wait ends once it finds a shown dialog, and the next
            // call fetches that dialog's confirm view to click.
            waitUntil { confirmIn(page) != null }
            confirmIn(page)!!.performClick()
            waitUntil { !chapter.exists() }
            assertFalse(chapter.exists())
            // The voice file surviving the book clear shows the book entry empties only the
            // chapter cache.
            assertTrue(voice.exists())

            page.findViewById<View>(R.id.llListenCache).performClick()
            waitUntil { confirmIn(page) != null }
            confirmIn(page)!!.performClick()
            waitUntil { !voice.exists() }
            assertFalse(voice.exists())
        } finally {
            // The engine's application is restored first, then routerBack runs, however far the
            // test got.
            com.frame.tts.engine.VoiceEngine.application = engineApp
            com.frame.mine.routerBack()
        }
    }

    /**
     * Settings, language: each choice on the language page is kept, and the home the app then
     * starts shows its words in that language (the bottom tabs).
     */
    @Test
    fun aLanguageChosenOnTheLanguagePageChangesHomesWords() {
        testutil.serveLoggedOut()
        // Each row id is paired with the four bottom-tab labels, in tab order, that home must show
        // after that choice.
        val choices = listOf(
            R.id.rlEnglish to listOf("Bookshelf", "Store", "Discover", "Me"),
            R.id.rlTaiwan to listOf("書架", "書城", "發現", "我的"),
            R.id.rlThai to listOf("ชั้นหนังสือ", "ร้านหนังสือ", "ค้นพบ", "ของฉัน"),
            R.id.rlSimple to listOf("书架", "书城", "发现", "我的"),
        )
        try {
            for ((row, tabs) in choices) {
                val settings = openSettings()
                settings.viewBinding.llSwitchLanguage.performClick()
                // The language page is started for a result, so its request is read from the
                // settings activity's shadow after the main looper is idled.
                shadowOf(Looper.getMainLooper()).idle()
                val request = shadowOf(settings).nextStartedActivityForResult
                val page = Robolectric.buildActivity(
                    com.frame.plank.widget.ui.ActivityCommonBind::class.java, request.intent
                ).setup().get()
                page.findViewById<View>(row).performClick()
                // Choosing a row finishes the language page at once, with its result already set.
                assertTrue(page.isFinishing)
                // The page's result code and data are handed to the settings screen by hand, since
                // built activities pass no results between themselves. Settings then finishes.
                shadowOf(settings).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
                assertTrue(settings.isFinishing)

                // A new ActivityHome is built for each choice, so its tabs are created under the
                // language just chosen.
                val home = Robolectric.buildActivity(com.frame.home.page.home.ActivityHome::class.java).setup().get()
                // The wait is for all four tab views; each label is then read from its tvItem.
                waitUntil { home.binding.nvBottom.childCount == 4 }
                val shown = (0 until 4).map {
                    home.binding.nvBottom.getChildAt(it).findViewById<android.widget.TextView>(com.frame.home.R.id.tvItem).text.toString()
                }
                assertEquals(tabs, shown)
            }
        } finally {
            // Locale.CHINA is applied afterwards, so later tests in this process do not inherit
            // whichever choice ran last.
            LocaleUtils.applyLocale(app, Locale.CHINA)
        }
    }
}
