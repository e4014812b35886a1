/*
 * Tests MineApi's payment and check-in calls against the StubServer, checking the effects in
 * MineData's accounts, orders and purchases. setUp starts the server, clears the cached user, then
 * registers and logs in one account and keeps its uuid, so every test runs as that user. Tests
 * mark orders and store purchases paid on the server's side. They then read the effect through
 * MineApi.getUserInfo or MineData.
 */
package com.frame.mine.http

import android.app.Application
import app.AppHolder
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.kit.UserCenter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.MineData
import stub.server.StubServer

/**
 * Orders, store purchases and the daily check-in through MineApi against the stand-in server:
 * nothing is given before it is paid, and a paid purchase is given once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineMoneyTest {

    private lateinit var uuid: String

    @Before
    fun setUp() = runBlocking {
        AppHolder.application = RuntimeEnvironment.getApplication()
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        MineApi.registerByEmail("pay@example.org", "secret1", "").awaitOrNull()
        var ok = false
        MineApi.login("pay@example.org", "", "secret1") { ok = it }
        assertTrue(ok)
        uuid = MineData.byAccount("pay@example.org")!!.uuid
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun unpaidOrderLeavesVipUnchangedUntilPaid() = runBlocking {
        // A PayPal order for the 30-day term: it opens a pay page and stays unpaid.
        val order = MineApi.createOrder(1, 6, "1").awaitOrNull()!!
        assertTrue(order.paypal_order?.pay_url.orEmpty().isNotEmpty())
        // Status 0 is the unpaid state the server reports for a new order.
        assertEquals(0, MineApi.payResult(order.order_no).awaitOrNull()!!.status)
        // isMemberValid reads the cached user, so the fresh profile is saved before each
        // membership check.
        MineApi.getUserInfo().awaitOrNull()!!.let { UserCenter.saveUserInfo(it) }
        assertFalse(UserCenter.isMemberValid())

        // The channel's notification pays it, once.
        assertTrue(MineData.markPaid(order.order_no))
        // The second markPaid returns false, so one notice cannot credit the same order twice.
        assertFalse(MineData.markPaid(order.order_no))
        assertTrue(MineApi.payResult(order.order_no).awaitOrNull()!!.success())
        MineApi.getUserInfo().awaitOrNull()!!.let { UserCenter.saveUserInfo(it) }
        assertTrue(UserCenter.isMemberValid())
        // The end date is 30 days after the local date the test runs on, matching the term
        // ordered.
        assertEquals(java.time.LocalDate.now().plusDays(30).toString(), PlankCacheConfig.getUserInfo()!!.endDate)
    }

    @Test
    fun orderOfUnknownItemIsRefused() = runBlocking {
        // An unknown term and an unknown item are both refused, and neither leaves an order
        // record.
        assertNull(MineApi.createOrder(1, 2, "no-such-term").awaitOrNull())
        assertNull(MineApi.createOrder(2, 7, "").awaitOrNull())
        assertTrue(MineData.orders.isEmpty())
    }

    @Test
    fun storePurchaseIsGivenOnlyWhenPaidAndOnce() = runBlocking {
        // The store never reported this token paid.
        assertNull(MineApi.verifyPurchase("token-1", "c100").awaitOrNull())
        // With no recorded purchase for the token, verification fails and the account has no
        // coins.
        assertEquals(0, MineData.byUuid(uuid)!!.midou)

        // A test stands for the store reporting it paid: the coins are given once.
        MineData.storePurchases["token-1"] = "c100"
        assertNotNull(MineApi.verifyPurchase("token-1", "c100").awaitOrNull())
        assertNull(MineApi.verifyPurchase("token-1", "c100").awaitOrNull())
        assertEquals(100, MineData.byUuid(uuid)!!.midou)
        // The profile reports the coin total as a string.
        assertEquals("100", MineApi.getUserInfo().awaitOrNull()!!.total_midou)
    }

    @Test
    fun secondCheckInOnOneDayIsRefused() = runBlocking {
        assertTrue(MineApi.toSign())
        assertFalse(MineApi.toSign())
        // The account's tickets equal a single check-in's SIGN_TICKET, so the refused second
        // check-in added nothing.
        assertEquals(MineData.SIGN_TICKET, MineData.byUuid(uuid)!!.ticket)
    }

    @Test
    fun makeUpCheckInHasALimit() = runBlocking {
        val today = java.time.LocalDate.now()
        // Today is not a missed day, and a day signed already can't be made up.
        assertFalse(MineApi.reSign(today.toString()))
        assertTrue(MineApi.reSign(today.minusDays(1).toString()))
        assertFalse(MineApi.reSign(today.minusDays(1).toString()))
        // Yesterday and the day before are made up. The third day back is then refused, so two
        // make-ups is the most this account gets.
        assertTrue(MineApi.reSign(today.minusDays(2).toString()))
        // Past the limit of make-up check-ins.
        assertFalse(MineApi.reSign(today.minusDays(3).toString()))
        val signs = MineApi.getSignList(1).awaitOrNull()!!
        // The list holds the two made-up days only; the refused attempts left no entries, and
        // signinDays reports "2".
        assertEquals(2, signs.list!!.size)
        assertEquals("2", signs.signinDays)
    }

    @Test
    fun payPalOrderStaysUnpaidUntilTheServerSaysSo() = runBlocking {
        val order = MineApi.createOrder(2, 6, "c500").awaitOrNull()!!
        val results = ArrayList<String>()
        val listener = object : com.frame.mine.kit.PayPalPayListener {
            override fun onError(message: String) {
                results.add("error:$message")
            }

            override fun onSuccess() {
                results.add("success")
            }
        }
        // Back from the pay page without paying: the check reports an error, no coins are given.
        com.frame.mine.kit.checkPayStatus(order, listener)
        // checkPayStatus calls the listener before it returns, so results can be read right away.
        // While unpaid, it reports "pay error" through onError.
        assertEquals(listOf("error:pay error"), results)
        assertEquals(0, MineData.byUuid(uuid)!!.midou)

        MineData.markPaid(order.order_no)
        com.frame.mine.kit.checkPayStatus(order, listener)
        // After markPaid the same order reports success and credits 500 coins, the amount of the
        // c500 item ordered.
        assertEquals("success", results.last())
        assertEquals(500, MineData.byUuid(uuid)!!.midou)
    }
}
