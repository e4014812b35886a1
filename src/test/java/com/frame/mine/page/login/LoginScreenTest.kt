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
 * Jobs 68 and 69: the login screen (route /mine/Login) with its email and phone pages, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {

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

    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
    }

    private fun openLogin(): ActivityLogin {
        RouteRequest.fromUri("/mine/Login").navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ActivityLogin::class.java, intent).setup().get()
    }

    /** The views of the login page shown at [index] of the pager (0 email, 1 phone). */
    private fun page(activity: ActivityLogin, index: Int): View {
        waitUntil { activity.supportFragmentManager.fragments.size > index }
        val fragment = activity.supportFragmentManager.fragments.first {
            if (index == 0) it is FragmentLoginEmail else it is FragmentLoginPhone
        }
        return fragment.requireView()
    }

    @Test
    fun emailLoginNeedsTheAgreementAndTheRightPassword() {
        runBlocking { MineApi.registerByEmail("reader@example.org", "secret1", "").awaitOrNull() }
        val activity = openLogin()
        val page = page(activity, 0)
        page.findViewById<EditText>(R.id.etMail).setText("reader@example.org")
        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        val login = page.findViewById<View>(R.id.rbLogin)

        // Without the agreement ticked no request is sent.
        login.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StubServer.received.none { it.path == "v1/auth/login" })
        assertNull(PlankCacheConfig.getUserToken())
        assertFalse(activity.isFinishing)

        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        page.findViewById<EditText>(R.id.etPassword).setText("wrong-one")
        Thread.sleep(600)
        login.performClick()
        waitUntil { StubServer.received.any { it.path == "v1/auth/login" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PlankCacheConfig.getUserToken())
        assertFalse(activity.isFinishing)

        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        Thread.sleep(600)
        login.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("reader@example.org", PlankCacheConfig.getUserInfo()?.email)
    }

    @Test
    fun phoneLoginFromTheSecondPage() {
        runBlocking {
            val code = MineData.issueCode("register", "13800000002")
            MineApi.registerByPhone("13800000002", "secret1", code, "86", "").awaitOrNull()
        }
        val activity = openLogin()
        // The title's right text switches to the phone page.
        activity.simpleTitleBar!!.rightText!!.performClick()
        val page = page(activity, 1)
        page.findViewById<EditText>(R.id.etPhone).setText("13800000002")
        page.findViewById<EditText>(R.id.etPassword).setText("secret1")
        page.findViewById<CheckBox>(R.id.cBoxProtocol).isChecked = true
        page.findViewById<View>(R.id.rbLogin).performClick()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("13800000002", PlankCacheConfig.getUserInfo()?.phone)
        val login = StubServer.received.last { it.path == "v1/auth/login" }
        assertEquals("86", login.param("phone_code"))
    }

    /** Job 69: the country code page (opened from the phone page) hands the tapped code back. */
    @Test
    fun phoneCodePageReturnsTheTappedCode() {
        AppServices.buildSelectPhoneCodeRoute().navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(com.frame.plank.R.id.rvItems)
        waitUntil { (list.adapter?.itemCount ?: 0) >= MineData.phoneCodes.size }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals("66", result.getStringExtra("code"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
