/*
 * Drives the register screen through Robolectric against StubServer: email sign-up with an invite
 * code, phone sign-up after home's base config is loaded, and the second agreement link. Each test
 * routes to /mine/Register and builds ActivityRegister from the intent the shadow application
 * recorded. It then waits for the fragment of the wanted tab and works that tab's views. setUp
 * clears the cached login and points ApiConfig.baseUrl at a newly started server. tearDown calls
 * routerBack and only then stops the server.
 */
package com.frame.mine.page.register

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.AppHolder
import app.router.RouteRequest
import com.frame.mine.R
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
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

/**
 * Registering by email (route /mine/Register, as the login page opens it), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterScreenTest {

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
        // routerBack runs after every test, including the one that calls routerAt.
        com.frame.mine.routerBack()
        StubServer.stop()
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

    @Test
    fun registerByEmailWithAnInviteCode() {
        RouteRequest.fromUri("/mine/Register").withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityRegister::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ActivityRegister::class.java, intent).setup().get()
        // The email tab's fragment must be added before its views are read.
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentRegisterUseEmail } }
        val page = activity.supportFragmentManager.fragments.first { it is FragmentRegisterUseEmail }.requireView()
        page.findViewById<EditText>(R.id.etEmail).setText("new@example.org")
        page.findViewById<EditText>(R.id.etEmailPassword).setText("secret1")
        // The repeated password is deliberately different, so the first click has to be refused.
        page.findViewById<EditText>(R.id.etEmailRePassword).setText("secret2")
        page.findViewById<EditText>(R.id.etInviteCode).setText("FRIEND1")
        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        val register = page.findViewById<View>(R.id.rbRegister)

        // Passwords that differ send nothing.
        register.performClick()
        // Idling runs the click's work; if MineData then holds no account, the request was never
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MineData.byAccount("new@example.org"))
        assertFalse(activity.isFinishing)

        page.findViewById<EditText>(R.id.etEmailRePassword).setText("secret1")
        // The sleep runs past the half-second gap the button needs between taps, so this click is
        // not dropped.
        Thread.sleep(600)
        register.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("secret1", MineData.byAccount("new@example.org")!!.password)
        // The invite code reaches the register_email request as invite_code.
        assertEquals("FRIEND1", StubServer.received.last { it.path == "v1/auth/register_email" }.param("invite_code"))
        // The login page gets the account back to log in with.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("new@example.org", shadowOf(activity).resultIntent.getStringExtra("email"))
    }

    /**
     * Registering by phone: home's base config (phone sign-up open) is kept where the register page reads
     * it, so the phone tab registers with the texted code and a friend's invite code.
     */
    @Test
    fun registerByPhoneWithACodeAndAnInviteCode() {
        // The server URL is saved in EnvironmentStore and EnvironmentManager is refreshed, so
        // HomeViewModel.checkBaseUrl loads its base config from StubServer.
        com.frame.plank.datastore.EnvironmentStore.sp.edit().putString(
            com.frame.plank.datastore.EnvironmentStore.KEY_SERVER_URL, ApiConfig.baseUrl).commit()
        com.frame.plank.http.env.EnvironmentManager.updateEnvironment()
        kotlinx.coroutines.runBlocking {
            // runBlocking holds the test until checkBaseUrl returns, and only then is the register
            // page opened.
            com.frame.home.page.home.HomeViewModel.checkBaseUrl(com.frame.home.page.home.HomeViewModel(app))
        }
        // The friend account is added straight to MineData. Its inviteCode is typed into the form,
        // and its uuid must come back as the new account's inviter.
        val friend = stub.server.MineAccount("friend-uuid").also { MineData.accounts.add(it) }
        RouteRequest.fromUri("/mine/Register").withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityRegister::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // tvPhoneRegister switches the page to the phone tab.
        activity.findViewById<View>(R.id.tvPhoneRegister).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentRegisterUsePhone } }
        val page = activity.supportFragmentManager.fragments.first { it is FragmentRegisterUsePhone }.requireView()
        page.findViewById<EditText>(R.id.etPhone).setText("13800000001")
        page.findViewById<View>(R.id.tvSendSmsCode).performClick()
        // Sending the code stores it in MineData.codes under register: followed by the number; the
        // test reads it back to type it in.
        waitUntil { MineData.codes.containsKey("register:13800000001") }
        page.findViewById<EditText>(R.id.etSmsCode).setText(MineData.codes["register:13800000001"])
        page.findViewById<EditText>(R.id.etPhonePassword).setText("secret1")
        page.findViewById<EditText>(R.id.etPhoneRePassword).setText("secret1")
        page.findViewById<EditText>(R.id.etInviteCode).setText(friend.inviteCode)
        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        page.findViewById<View>(R.id.rbRegister).performClick()
        // The wait is on the account record in MineData, not on the activity finishing.
        waitUntil { MineData.byAccount("13800000001") != null }
        // inviter links the new account to the friend whose invite code was entered.
        assertEquals(friend.uuid, MineData.byAccount("13800000001")!!.inviter)
    }

    /** The second agreement's link fetches its text, opens it, and leaves no loading over the page. */
    @Test
    fun theSecondAgreementLeavesNoLoadingOverThePage() {
        // routerAt is undone by tearDown's routerBack.
        com.frame.mine.routerAt(app)
        RouteRequest.fromUri("/mine/Register").withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityRegister::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FragmentRegisterUseEmail } }
        val links = activity.supportFragmentManager.fragments.first { it is FragmentRegisterUseEmail }
            .requireView().findViewById<android.widget.TextView>(R.id.tvLoginProtocol)
        // tvLoginProtocol's text is a Spanned, and its agreement links are ClickableSpans.
        val text = links.text as android.text.Spanned
        // The span is picked by the text it covers, matched against mine_login_protocol_two, and
        // clicked the same way a tap on links would trigger it.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == app.getString(R.string.mine_login_protocol_two) }
            .onClick(links)
        var web: Intent? = null
        // nextStartedActivity removes the intent it returns, so the result is kept in web instead
        // of being fetched again.
        waitUntil { web = shadowOf(app).nextStartedActivity; web != null }
        // The html extra carries the agreement text that StubServer served.
        assertEquals("agreement 2", web?.getStringExtra("html"))
        // No dialog still showing means the loading shown during the fetch was closed.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
