/*
 * Tests MineApi's account calls and UserCenter's login state against the StubServer's MineData.
 * setUp sets AppHolder, points the base URL at a freshly started server and clears the cached
 * token and user info, so every test starts logged out. The helpers request a phone code the way
 * the register page does and turn MineApi.login's callback into a Boolean. Tests compare the
 * server's records in MineData with what the client stored.
 */
package com.frame.mine.http

import android.app.Application
import app.AppHolder
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.mine.kit.UserCenter
import com.frame.mine.kit.UserInfoRemoveCoroutine
import com.frame.plank.bean.UserToken
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import http.request.HttpMethod
import http.request.PostRequest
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
 * The account rules the mine module rests on, through MineApi and UserCenter against the stand-in
 * server: login, registration with codes, the kept token and its removal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineAccountTest {

    @Before
    fun setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    /** Asks the server for a phone code the way the register page does, and reads it from the server's store. */
    private suspend fun phoneCode(phone: String, type: String): String {
        // The reply is ignored; the request matters only because it makes the server issue and
        // store a code.
        PostRequest(ApiConfig.baseUrl() + "v2/my/get_phone_code", HttpMethod.POST)
            .addParam("phone", phone)
            .addParam("type", type)
            .asSimpleClass<String>()
            .awaitOrNull()
        // Codes are keyed by type and phone, for example register:13800000001. The !! fails the
        // test if no code was issued.
        return MineData.codes["$type:$phone"]!!
    }

    private suspend fun login(account: String, password: String): Boolean {
        var ok: Boolean? = null
        // login reports through the callback, and ok!! requires that the callback ran before login
        // returned.
        MineApi.login(account, "", password) { ok = it }
        return ok!!
    }

    @Test
    fun registerByPhoneNeedsTheSentCode() = runBlocking {
        // A code that was never sent, then a wrong one, are refused.
        assertNull(MineApi.registerByPhone("13800000001", "secret1", "000000", "86", "").awaitOrNull())
        val code = phoneCode("13800000001", "register")
        // Picks whichever of two fixed codes differs from the issued one, so the wrong code can
        // never match by chance.
        val wrong = if (code == "111111") "222222" else "111111"
        assertNull(MineApi.registerByPhone("13800000001", "secret1", wrong, "86", "").awaitOrNull())
        assertNotNull(MineApi.registerByPhone("13800000001", "secret1", code, "86", "").awaitOrNull())
        // The code is used up: a second registration with it fails.
        assertNull(MineApi.registerByPhone("13800000001", "secret1", code, "86", "").awaitOrNull())
        // Only the registration with the fresh code created an account.
        assertEquals(1, MineData.accounts.size)
    }

    @Test
    fun oneEmailRegistersOnce() = runBlocking {
        assertNotNull(MineApi.registerByEmail("a@example.org", "secret1", "").awaitOrNull())
        assertNull(MineApi.registerByEmail("a@example.org", "other22", "").awaitOrNull())
        // A password the server finds too short is refused.
        assertNull(MineApi.registerByEmail("b@example.org", "123", "").awaitOrNull())
        // Only the first address is stored; the duplicate and the short password left no account.
        assertEquals(listOf("a@example.org"), MineData.accounts.map { it.email })
    }

    @Test
    fun loginKeepsTokenAndUserAcrossRestart() = runBlocking {
        MineApi.registerByEmail("c@example.org", "secret1", "").awaitOrNull()
        assertFalse(login("c@example.org", "wrong-password"))
        assertFalse(UserCenter.isLoggedIn())

        assertTrue(login("c@example.org", "secret1"))
        assertTrue(UserCenter.isLoggedIn())
        val uuid = MineData.byAccount("c@example.org")!!.uuid
        // The cached user carries the server account's uuid, so the login stored the profile the
        // server holds.
        assertEquals(uuid, PlankCacheConfig.getUserInfo()!!.uuid)

        // What a restarted app reads: the stored preferences, not this run's cache.
        val token = PlankCacheConfig.sp.getObject(UserToken::class.java, "KEY_USER_TOKEN") as UserToken
        // The persisted token is one the server issued and still knows.
        assertTrue(MineData.tokens.containsKey(token.access_token))
        // The kept token still opens the profile on the server.
        assertEquals(uuid, MineApi.getUserInfo().awaitOrNull()!!.uuid)
    }

    @Test
    fun removingTheUserLogsOut() = runBlocking {
        MineApi.registerByEmail("d@example.org", "secret1", "").awaitOrNull()
        assertTrue(login("d@example.org", "secret1"))
        // Removal is checked in the persisted preferences as well as the login flag, so a restart
        // would also find no user.
        UserCenter.UserInfoRemoveCoroutine()
        assertFalse(UserCenter.isLoggedIn())
        assertNull(PlankCacheConfig.sp.getObject(UserToken::class.java, "KEY_USER_TOKEN"))
        assertNull(PlankCacheConfig.getUserInfo())
    }
}
