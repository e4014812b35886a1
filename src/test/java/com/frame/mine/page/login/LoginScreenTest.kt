/*
 * Drives the login module's screens through Robolectric against StubServer, which is restarted for
 * each test and keeps every request it receives. Each test first registers an account through
 * MineApi or MineData, then opens a screen by its route and catches the intent that the shadow
 * application records. It finds the page fragment once it exists, fills the fields and clicks the
 * buttons. It checks the server's request log, the cached user, and the result the activity
 * finishes with. The country-code picker is checked on its own page, and on the reset and bind
 * pages it is answered by delivering a result to the pending request.
 */
package com.frame.mine.page.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.AppHolder
import app.router.RouteRequest
import app.util2.AppServices
import androidx.recyclerview.widget.RecyclerView
import com.frame.plank.widget.ui.ActivityCommonBind
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.mine.page.password.FragmentFindPassword
import com.frame.mine.page.password.FragmentFindPasswordUsePhone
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

/**
 * Logging in: the login screen (route /mine/Login) with its email and phone pages, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {

    /**
     * Read on each use, so the application belongs to the test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before the server starts and before the cache is touched, so AppHolder is in place
        // for the calls below.
        AppHolder.setup(app, false)
        // Points every API call at the fresh server; start() also clears the earlier test's
        // requests and routes.
        ApiConfig.baseUrl = StubServer.start()
        // Token and user info are cleared, so each test starts logged out and the assertions on
        // them reflect only this test.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        // Frees the port and the thread pool; the next test's start() makes a new server.
        StubServer.stop()
    }

    /**
     * All of the test's waits go through this helper, so they share one limit.
     */
    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

    private fun openLogin(): ActivityLogin {
        // navigate only records the intent on the shadow application; nothing is launched until
        // the activity is built below.
        RouteRequest.fromUri("/mine/Login").navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        // Fails early if the route resolved to some other screen.
        assertEquals(ActivityLogin::class.java.name, intent.component?.className)
        // setup() takes the activity through create, start and resume, so its pager and fragments
        // get attached.
        return Robolectric.buildActivity(ActivityLogin::class.java, intent).setup().get()
    }

    /** The views of the login page shown at [index] of the pager (0 email, 1 phone). */
    private fun page(activity: ActivityLogin, index: Int): View {
        // The pager adds its fragments after the activity starts, so the code waits until there
        // are more fragments than the index.
        waitUntil { activity.supportFragmentManager.fragments.size > index }
        // Any index other than 0 picks the phone page; first throws if that fragment is missing.
        val fragment = activity.supportFragmentManager.fragments.first {
            if (index == 0) it is FragmentLoginEmail else it is FragmentLoginPhone
        }
        return fragment.requireView()
    }

    @Test
    fun emailLoginNeedsTheAgreementAndTheRightPassword() {
        // The account must exist on the server before the login attempts below.
        runBlocking { MineApi.registerByEmail("reader@example.org", "secret1", "").awaitOrNull() }
        val activity = openLogin()
        val page = page(activity, 0)
        page.findViewById<EditText>(R.id.etMail).setText("reader@example.org")
        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        val login = page.findViewById<View>(R.id.rbLogin)

        // Without the agreement ticked no request is sent.
        login.performClick()
        // Runs the main looper's pending tasks, so anything the click posted has run before the
        // log is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // No login request reached the server while the agreement box was unticked.
        assertTrue(StubServer.received.none { it.path == "v1/auth/login" })
        assertNull(PlankCacheConfig.getUserToken())
        assertFalse(activity.isFinishing)

        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        page.findViewById<EditText>(R.id.etPassword).setText("wrong-one")
        // Pauses between two clicks on the same login button.
        Thread.sleep(600)
        login.performClick()
        // Waits until the request with the wrong password reaches the server, then idles so its
        // answer is handled before the asserts.
        waitUntil { StubServer.received.any { it.path == "v1/auth/login" } }
        shadowOf(Looper.getMainLooper()).idle()
        // A refused login leaves no token and keeps the screen open.
        assertNull(PlankCacheConfig.getUserToken())
        assertFalse(activity.isFinishing)

        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        Thread.sleep(600)
        login.performClick()
        // Only the right password with the ticked box closes the screen.
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The screen reports success to its caller and caches the user that the server returned.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("reader@example.org", PlankCacheConfig.getUserInfo()?.email)
    }

    @Test
    fun phoneLoginFromTheSecondPage() {
        runBlocking {
            // A registration code is issued for the number first, because registerByPhone sends it
            // with the other fields.
            val code = MineData.issueCode("register", "13800000002")
            MineApi.registerByPhone("13800000002", "secret1", code, "86", "").awaitOrNull()
        }
        val activity = openLogin()
        // The title's right text switches to the phone page.
        activity.simpleTitleBar!!.rightText!!.performClick()
        // Index 1 is the phone page, reached through the title switch above.
        val page = page(activity, 1)
        page.findViewById<EditText>(R.id.etPhone).setText("13800000002")
        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        page.findViewById<View>(R.id.rbLogin).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("13800000002", PlankCacheConfig.getUserInfo()?.phone)
        val login = StubServer.received.last { it.path == "v1/auth/login" }
        // No country code was picked on this page, so 86 is the one the page sends by itself.
        assertEquals("86", login.param("phone_code"))
    }

    /** The country code page (opened from the phone page) hands the tapped code back. */
    @Test
    fun phoneCodePageReturnsTheTappedCode() {
        // The picker is opened by its own route, apart from any phone page.
        AppServices.buildSelectPhoneCodeRoute().navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.frame.plank.R.id.rvItems)
        // The list fills asynchronously, so the code waits until every code in MineData is in the
        // adapter.
        waitUntil { (list.adapter?.itemCount ?: 0) >= MineData.phoneCodes.size }
        list.measure(0, 0)
        // Without a measure and a layout the RecyclerView has no view holders, and the lookup
        // below would return null.
        list.layout(0, 0, 1000, 2000)
        // Taps the second row, whose code the asserts below expect to be 66.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals("66", result.getStringExtra("code"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * "forgot password" on the email page opens the reset page; its phone tab takes the country
     * code picked on the code page, and the code sent by SMS resets the password.
     */
    @Test
    fun forgottenPasswordIsResetWithThePhoneCode() {
        runBlocking {
            val code = MineData.issueCode("register", "13800000009")
            // Registered with 66, so the reset further down has to send that same country code.
            MineApi.registerByPhone("13800000009", "secret1", code, "66", "").awaitOrNull()
        }
        // The click runs between routerAt and routerBack; the finally block runs routerBack even
        // if the click throws.
        com.frame.mine.routerAt(app)
        try {
            page(openLogin(), 0).findViewById<View>(R.id.tvForgetPassword).performClick()
        } finally {
            com.frame.mine.routerBack()
        }
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        // Switches the reset page to its phone tab.
        activity.findViewById<View>(R.id.tvVerifyPhone).performClick()
        val host = activity.supportFragmentManager.fragments.first { it is FragmentFindPassword }
        // A phone page counts only once its view exists, so requireView below cannot throw.
        val isPhonePage = { f: androidx.fragment.app.Fragment -> f is FragmentFindPasswordUsePhone && f.view != null }
        waitUntil { host.childFragmentManager.fragments.any(isPhonePage) }
        val page = host.childFragmentManager.fragments.first(isPhonePage).requireView()

        page.findViewById<View>(R.id.llPhoneCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the code row started the picker for a result; that pending request is answered
        // here.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK with code 66 and the IntentBuilder&&SUCCESS extra, as the picker
        // tests expect.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("code", "66").putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"))
        assertEquals("+66", page.findViewById<android.widget.TextView>(R.id.tvPhoneCode).text.toString())

        page.findViewById<EditText>(R.id.etPhone).setText("13800000009")
        page.findViewById<View>(R.id.tvSendSmsCode).performClick()
        // The server stores the code it sends, and the test reads it back to type it in.
        waitUntil { MineData.codes.containsKey("3:13800000009") }
        // The SMS request carried the picked country code, not the page's own one.
        assertEquals("66", StubServer.received.last { it.path == "v2/my/get_phone_code" }.param("phone_code"))
        page.findViewById<EditText>(R.id.etSmsCode).setText(MineData.codes["3:13800000009"])
        page.findViewById<EditText>(R.id.etPhonePassword).setText("secret2")
        page.findViewById<EditText>(R.id.etPhoneRePassword).setText("secret2")
        page.findViewById<View>(R.id.rbOk).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The server's stored account now has the new password.
        assertEquals("secret2", MineData.byAccount("13800000009")!!.password)
    }

    /** The bind page (route /mine/BindAccount with the sign-in's id and token, as its dialog opens it). */
    private fun openBindPage(google: stub.server.MineAccount): ActivityBindAccount {
        // The sign-in account is added to the server's data directly, so the token issued next
        // resolves to it.
        MineData.accounts.add(google)
        val token = MineData.issueToken(google)["access_token"]!!
        val request = RouteRequest.fromUri("/mine/BindAccount")
        // Extras are put on the route the same way its dialog does it.
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.putString("id", google.uuid)
        request.putString("token", token)
        request.navigate(app, null)
        // The activity is built from the intent that the navigate call recorded.
        return Robolectric.buildActivity(ActivityBindAccount::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * A Google sign-in whose email has no account is bound to an email and password on the bind page.
     */
    @Test
    fun googleSignInIsBoundToAnEmail() {
        // This account has no email yet; binding must give it one.
        val google = stub.server.MineAccount("google-1").apply { googleId = "g-1" }
        val activity = openBindPage(google)
        val isEmailPage = { f: androidx.fragment.app.Fragment -> f is FragmentBindAccountUseEmail && f.view != null }
        waitUntil { activity.supportFragmentManager.fragments.any(isEmailPage) }
        val page = activity.supportFragmentManager.fragments.first(isEmailPage).requireView()
        page.findViewById<EditText>(R.id.etEmail).setText("bound@example.org")
        page.findViewById<EditText>(R.id.etEmailPassword).setText("secret1")
        page.findViewById<View>(R.id.rbOk).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The server updated the same account object that was added to MineData, so its fields can
        // be read here.
        assertEquals("bound@example.org", google.email)
        assertEquals("secret1", google.password)
        // The bind page's loading is gone with the page.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /**
     * The bind page's phone tab binds the sign-in to a phone account, sending the country code
     * picked on the code page.
     */
    @Test
    fun googleSignInIsBoundToAPhoneWithThePickedCode() {
        runBlocking {
            // An existing phone account is created with code 66, and the sign-in is bound to it.
            val code = MineData.issueCode("register", "13800000011")
            MineApi.registerByPhone("13800000011", "secret1", code, "66", "").awaitOrNull()
        }
        val google = stub.server.MineAccount("google-2").apply { googleId = "g-2" }
        val activity = openBindPage(google)
        // Switches the bind page to its phone tab.
        activity.binding.tvPhoneRegister.performClick()
        val isPhonePage = { f: androidx.fragment.app.Fragment -> f is FragmentBindAccountUsePhone && f.view != null }
        waitUntil { activity.supportFragmentManager.fragments.any(isPhonePage) }
        val page = activity.supportFragmentManager.fragments.first(isPhonePage).requireView()
        page.findViewById<View>(R.id.llPhoneCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker request with code 66, as in the reset test.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("code", "66").putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"))
        assertEquals("+66", page.findViewById<android.widget.TextView>(R.id.tvPhoneCode).text.toString())
        page.findViewById<EditText>(R.id.etPhone).setText("13800000011")
        page.findViewById<EditText>(R.id.etPhonePassword).setText("secret1")
        page.findViewById<View>(R.id.rbOk).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The bind request carried the code that was picked, not a default.
        assertEquals("66", StubServer.received.last { it.path == "v1/auth/bind_account" }.param("phone_code"))
    }
}
