/*
 * Checks the mine module's services the way other modules reach them, through AppServices.
 * Accounts are created through MineApi against StubServer and then looked up in MineData. loggedIn
 * registers a fresh account by email and logs it in, failing the test if login reports failure.
 * The read-time test swaps the server's read_time route to a failing handler and back. It reads
 * the Room table behind the service to see which spans are waiting for upload.
 */
package com.frame.mine.router

import android.app.Application
import android.os.Looper
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.ApiError
import stub.server.MineData
import stub.server.StubServer

/**
 * The mine module's services as the other modules reach them (AppServices, through the router),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineServicesTest {

    @Before
    fun setUp() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        // The returned address becomes the base for every MineApi call. The cleared token and user
        // info make each test begin logged out.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /**
     * Registration's result is not checked; only the login callback's result is asserted.
     */
    private fun loggedIn(email: String) = runBlocking {
        MineApi.registerByEmail(email, "secret1", "").awaitOrNull()
        var ok = false
        MineApi.login(email, "", "secret1") { ok = it }
        assertTrue(ok)
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

    @Test
    fun userCenterKnowsTheLoggedInUser() {
        val users = AppServices.getUserCenterService()
        assertFalse(users.isLogin())
        // While logged out, getUserName gives back the argument it is passed.
        assertEquals("guest", users.getUserName("guest"))
        loggedIn("me@example.org")
        val account = MineData.byAccount("me@example.org")!!
        assertTrue(users.isLogin())
        assertTrue(users.isMe(account.uuid))
        // getUUID returns the logged-in account's uuid instead of its argument.
        assertEquals(account.uuid, users.getUUID(""))
        assertFalse(users.isVip())
    }

    /** Reading time goes to the server; while the server refuses it waits in Room and still counts. */
    @Test
    fun readTimeIsUploadedOrKeptUntilTheNextStart() {
        loggedIn("reader@example.org")
        val account = MineData.byAccount("reader@example.org")!!
        val readTime = AppServices.getReadTimeService()

        readTime.addReadTime(1_000, 1_300)
        // The span from 1_000 to 1_300 is 300, which the server adds to the account's readSeconds.
        waitUntil { account.readSeconds == 300L }
        assertEquals(300L, account.readSeconds)
        // An empty or backwards span is dropped.
        readTime.addReadTime(2_000, 2_000)

        // From here on the server answers read_time with ApiError 5000, so the next span cannot be
        // uploaded.
        StubServer.route("v1/my/read_time") { throw ApiError(5000, "busy") }
        readTime.addReadTime(5_000, 5_600)
        val dao = appDb.readTimeDao
        // The refused span, 5_000 to 5_600, is stored as a single row under the account's uuid.
        waitUntil { dao.allReadTime(account.uuid).isNotEmpty() }
        assertEquals(1, dao.allReadTime(account.uuid).size)
        // The kept span is added to what the caller passes in (the server's figure), in the total and in this week.
        assertEquals(650L, runBlocking { readTime.getTotalReadTime(50) })
        // The total above is 50 plus the kept 600, giving 650, and the week is 0 plus 600. The 300
        // uploaded earlier counts in neither figure, as only kept rows are added.
        assertEquals(600L, runBlocking { readTime.getWeekReadTime(0) })

        // At the next start the kept span is uploaded and dropped.
        StubServer.route("v1/my/read_time") { "ok" }
        // init stands in for the next start: now that the server answers ok, it uploads the kept
        // span and deletes its row.
        readTime.init(RuntimeEnvironment.getApplication())
        waitUntil { dao.allReadTime(account.uuid).isEmpty() }
        assertTrue(dao.allReadTime(account.uuid).isEmpty())
        val upload = StubServer.received.last { it.path == "v1/my/read_time" }
        // The upload carries the span's end, 5600, as its end parameter.
        assertEquals("5600", upload.param("end"))
    }
}
