/*
 * Drives the VIP center and coin recharge pages through Robolectric against StubServer, then
 * checks what MineData recorded after each pay choice. setUp points ApiConfig.baseUrl at a newly
 * started StubServer and clears the cached token and user info, so every test logs in from
 * scratch; tearDown stops the server. Each test registers and logs in through MineApi inside
 * runBlocking. It then routes to /plank/bind_fragment, takes the started intent from the shadow
 * application and builds ActivityCommonBind from it. The helpers find the pay sheet and the
 * failure tip by the views those dialogs hold, wherever they were shown.
 */
package com.frame.mine.page

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import app.AppHolder
import app.router.RouteRequest
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.mine.kit.UserCenter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
 * Buying VIP from its screen: the VIP center (/mine/FragmentVipCenter inside ActivityCommonBind) and
 * its pay sheet, against the stand-in server. A store channel's stand-in answers unpaid; coins the
 * test paid for buy the term.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipCenterTest {

    /**
     * This is read on every use, so each test gets the application Robolectric set up for that
     * test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        // StubServer.start returns the base URL, which MineApi calls then go to.
        ApiConfig.baseUrl = StubServer.start()
        // Clearing the cached token and user info makes every test start logged out.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        // Stopping the server after each test leaves the next setUp to start its own.
        StubServer.stop()
    }

    /**
     * Callers repeat the condition as an assertion after waiting, so a wait that ends without the
     * condition still fails the test at that point.
     */
    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 0, check)

    /** The dialogs on screen, the page's own (shown in its child fragment manager) included. */
    private fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        val all = ArrayList<Fragment>()
        fun collect(manager: FragmentManager) {
            // This descends into each added fragment's child manager, which is where the page
            // shows its own dialogs. Fragments that are not added are collected but not descended
            // into.
            manager.fragments.forEach { all.add(it); if (it.isAdded) collect(it.childFragmentManager) }
        }
        collect(activity.supportFragmentManager)
        // A dialog counts only while it is added and has a view, so dismissed sheets and tips are
        // left out. With nothing showing, the list is empty.
        return all.filterIsInstance<DialogFragment>().filter { it.isAdded && it.view != null }
    }

    /** The pay sheet on screen: the last dialog holding the pay rows. */
    private fun paySheet(activity: FragmentActivity): View? =
        dialogs(activity).lastOrNull { it.requireView().findViewById<View>(com.frame.plank.R.id.tvAlipay) != null }?.view

    /** The single-tip dialog that tells a payment's failure. */
    private fun tipShown(activity: FragmentActivity): Boolean =
        dialogs(activity).any { it.requireView().findViewById<View>(com.frame.plank.R.id.rbClose) != null }

    @Test
    fun vipIsBoughtWithPaidCoinsButNotThroughAnUnpaidChannel() {
        // runBlocking runs the MineApi calls one after another: register, log in, buy coins, then
        // reload the profile.
        runBlocking {
            MineApi.registerByEmail("vip@example.org", "secret1", "").awaitOrNull()
            var ok = false
            // login reports success through its callback, and ok is checked as soon as the call
            // returns.
            MineApi.login("vip@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
            // Coins come from a coin order the test pays; the profile then shows them.
            val order = MineApi.createOrder(2, 2, "c500").awaitOrNull()!!
            // The order is marked paid directly in MineData, with no pay screen involved; that is
            // what puts coins on the account.
            assertTrue(MineData.markPaid(order.order_no))
            // The profile is fetched again after payment and saved, so the VIP page sees the new
            // coin balance.
            UserCenter.saveUserInfo(MineApi.getUserInfo().awaitOrNull()!!)
        }
        // account is MineData's own record, and the later assertions read it after the page has
        // acted on the server.
        val account = MineData.byAccount("vip@example.org")!!

        // ActivityCommonBind hosts the fragment named in KEY_FRAGMENT; navigate's started intent
        // is picked up from the shadow application below.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentVipCenter")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        val buy = activity.findViewById<TextView>(R.id.rbBuyVip)
        // Clicking is only useful once the button is enabled, so the test waits for that and then
        // asserts it.
        waitUntil { buy.isEnabled }
        assertTrue(buy.isEnabled)

        // Alipay's stand-in cancels: the order stays unpaid and no term is given.
        buy.performClick()
        // The sheet is a dialog found by its tvAlipay row rather than by its class.
        waitUntil { paySheet(activity) != null }
        paySheet(activity)!!.findViewById<View>(com.frame.plank.R.id.tvAlipay).performClick()
        // The failure is told in a tip dialog.
        waitUntil { tipShown(activity) }
        assertTrue(tipShown(activity))
        // The type filter keeps the coin order paid in setup out of this check, so only orders
        // made from the page are tested.
        assertTrue(MineData.orders.values.filter { it.type == 1 }.none { it.paid })
        // An empty vipEndDate means no term has been given.
        assertEquals("", account.vipEndDate)

        // The coins pay for the first term. The button lets a tap through half a second (wall clock)
        // after the last one, so the test taps until the sheet is on screen rather than sleeping.
        waitUntil { paySheet(activity) != null || run { buy.performClick(); false } }
        // rlMidou is the sheet's coin row, so choosing it pays with the balance.
        paySheet(activity)!!.findViewById<View>(com.frame.plank.R.id.rlMidou).performClick()
        waitUntil { account.vipEndDate.isNotEmpty() }
        assertNotEquals("", account.vipEndDate)
        // The balance is checked on the server record rather than on screen, so it shows what
        // buying the term took.
        assertEquals(200, account.midou)
        val time = activity.findViewById<TextView>(R.id.tvTime)
        // tvTime may change only after the purchase reply arrives, so the test waits for the new
        // end date to appear in it.
        waitUntil { time.text.contains(account.vipEndDate) }
        assertTrue(time.text.contains(account.vipEndDate))
        // Buying does not close the page.
        assertFalse(activity.isFinishing)
    }

    /** The recharge page lists the server's coin packages; a channel's stand-in leaves the order unpaid. */
    @Test
    fun rechargeListsThePackagesAndAnUnpaidOrderGivesNoCoins() {
        runBlocking {
            MineApi.registerByEmail("coins@example.org", "secret1", "").awaitOrNull()
            MineApi.login("coins@example.org", "", "secret1") { }
        }
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/mine/FragmentMiDouRecharge")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val grid = activity.findViewById<android.view.ViewGroup>(R.id.glRechargeContainer)
        // The grid gets one child per entry in MineData.coinPackages, so a full count means the
        // list has arrived.
        waitUntil { grid.childCount == MineData.coinPackages.size }
        // The child at index 1 must be the package whose item id, c500, the order carries below.
        assertEquals("500", grid.getChildAt(1).findViewById<TextView>(R.id.tvMidouAmount).text.toString())
        grid.getChildAt(1).performClick()
        // Selecting a package decides which item the order is made for.
        assertTrue(grid.getChildAt(1).isSelected)

        activity.findViewById<View>(R.id.rbToPay).performClick()
        waitUntil { paySheet(activity) != null }
        paySheet(activity)!!.findViewById<View>(com.frame.plank.R.id.tvAlipay).performClick()
        waitUntil { tipShown(activity) }
        assertTrue(tipShown(activity))
        // single() fails unless exactly one order exists, so the pay click made one order and
        // nothing else did.
        val order = MineData.orders.values.single()
        assertEquals("c500", order.itemId)
        assertFalse(order.paid)
        // No coins reach the account while the order stays unpaid.
        assertEquals(0, MineData.byAccount("coins@example.org")!!.midou)
    }
}
