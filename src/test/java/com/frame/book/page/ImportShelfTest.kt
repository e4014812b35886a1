/*
 * Registers and logs in an account on the local server and gives the server one account of the
 * other reader. It then drives the mine fragment's import dialog twice, first with a wrong
 * password and then with the right one. dialogOf finds a dialog fragment among the fragment's
 * children by its binding class, which is how the test tells the import dialog from the tip. A
 * RefreshOnlyEvent observer counts shelf reloads, and exactly one must arrive after the tip is
 * closed. setUp and tearDown both log out, and tearDown resets the router, so the login does not
 * carry into other classes.
 */
package com.frame.book.page

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.AppHolder
import app.event.RefreshOnlyEvent
import app.router.RouteRequest
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.R
import com.frame.mine.databinding.MineDialogImportMmreaderBinding
import com.frame.mine.http.MineApi
import com.frame.mine.page.FragmentMine
import com.frame.plank.databinding.PlankDialogSingleTipBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * A shelf is moved over from an account of the other reader app through the mine page's
 * import entry: the dialog takes that account, the backend checks it, a wrong pair keeps the
 * dialog open, a right one shows the sync tip, whose close reloads the shelf.
 */
@RunWith(RobolectricTestRunner::class)
// The mine page reads AdManager's config, which it keeps for the process: SearchScreenTest's sandbox.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.kit"])
class ImportShelfTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        // The local server's address becomes the API base before any call is made.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        com.frame.mine.routerAt(app)
    }

    @After
    fun tearDown() {
        com.frame.mine.routerBack()
        StubServer.stop()
        // The login lives in PlankCacheConfig for the process: later classes start logged out.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    /**
     * A step of 0 polls with no pause between tries.
     */
    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 0, check)

    @Suppress("UNCHECKED_CAST")
    private fun <B> FragmentMine.dialogOf(type: Class<B>): NiceDialogFragment<*>? =
        childFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
            .firstOrNull { it.bindingClass == type && it.isAdded }

    @Test
    fun theOtherAccountsShelfIsImportedFromTheMinePage() {
        runBlocking {
            // A failed registration does not stop the test, as awaitOrNull returns null; the login
            // that follows makes the account current.
            MineApi.registerByEmail("import@example.org", "secret1", "").awaitOrNull()
            MineApi.login("import@example.org", "", "secret1") {}
        }
        // The other reader's accounts known to the server; this is the only pair the backend
        // accepts.
        MineData.otherReaderAccounts["old@reader.org"] = "oldpass"
        var refreshes = 0

        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentMine")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The observer uses the activity as its lifecycle owner and is added after the activity is
        // set up.
        LiveEventBus.get(RefreshOnlyEvent::class.java).observe(activity) { refreshes++ }
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<FragmentMine>().single()
        mine.viewBinding.llImportFromMMReader.performClick()
        waitUntil { mine.dialogOf(MineDialogImportMmreaderBinding::class.java) != null }
        val dialog = mine.dialogOf(MineDialogImportMmreaderBinding::class.java)!!
        val root = dialog.requireDialog().window!!.decorView
        root.findViewById<TextView>(R.id.tvEmail).performClick()
        root.findViewById<EditText>(R.id.etUserName).setText("old@reader.org")
        root.findViewById<EditText>(R.id.etPassword).setText("wrong")
        root.findViewById<TextView>(R.id.tvSure).performClick()
        // A failure leaves nothing to wait for, so the looper is pumped a fixed 100 times with 10
        // ms pauses before the test checks that nothing changed.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // the backend refuses the pair: the dialog stays, no tip
        assertTrue(dialog.isAdded)
        assertNull(mine.dialogOf(PlankDialogSingleTipBinding::class.java))

        root.findViewById<EditText>(R.id.etPassword).setText("oldpass")
        root.findViewById<TextView>(R.id.tvSure).performClick()
        // The accepted pair brings up the single-tip dialog, and the import dialog is dismissed
        // after it.
        waitUntil { mine.dialogOf(PlankDialogSingleTipBinding::class.java) != null }
        val tip = mine.dialogOf(PlankDialogSingleTipBinding::class.java)
        assertNotNull(tip)
        waitUntil { !dialog.isAdded }
        val tipRoot = tip!!.requireDialog().window!!.decorView
        assertEquals("书籍同步中，同步成功后会在App内收到消息。",
            tipRoot.findViewById<TextView>(com.frame.plank.R.id.tvMessage).text.toString())
        // Closing the tip starts the reload; two seconds of looper time let any delayed post run
        // before the count is read.
        tipRoot.findViewById<android.view.View>(com.frame.plank.R.id.rbClose).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Exactly one reload, since the refused attempt sent none.
        assertEquals(1, refreshes)
    }
}
