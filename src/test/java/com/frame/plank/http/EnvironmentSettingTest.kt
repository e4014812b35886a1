/*
 * Exercises EnvironmentManager's choice of server. choose sets AppConfig.isTestApp, asks the
 * manager to update, and returns the environment it then holds. A release build uses its built-in
 * address unless EnvironmentStore holds a server URL, while a test build follows the stored
 * environment name and ignores that URL. The last test sends real requests through PlankApi and
 * the chosen environment to StubServer, with ConfigData setting what the version check offers.
 * setUp clears the store and the held choice, and tearDown resets isTestApp, because both are
 * shared state that would carry into later tests.
 */
package com.frame.plank.http

import android.app.Application
import app.AppHolder
import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.http.env.OnlineEnvironment
import com.frame.plank.http.env.TestEnvironment
import config.AppConfig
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
import org.robolectric.annotation.Config
import release.ReleaseEnvironment
import stub.server.ConfigData
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentSettingTest {

    /**
     * Address of the server started in setUp; tests that need it store it as the server URL.
     */
    private lateinit var url: String

    @Before
    fun setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        EnvironmentStore.sp.edit().clear().commit()
        // Clearing the preferences alone is not enough, because the choice is also held here. The
        // second test shows a stored choice is only read again after this is reset.
        EnvironmentStore.currentEnvironment = ""
        url = StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        AppConfig.isTestApp = false
    }

    /**
     * Returns Any because each test checks the environment's type itself.
     */
    private fun choose(testApp: Boolean): Any {
        AppConfig.isTestApp = testApp
        EnvironmentManager.updateEnvironment()
        return EnvironmentManager.getEnvironment()
    }

    @Test
    fun releaseBuildUsesTheServerAddressSetting() {
        val builtIn = choose(testApp = false) as ReleaseEnvironment
        assertEquals("https://api.example/", builtIn.baseUrl())

        // With a server URL stored, the environment is still the release one, but its baseUrl
        // becomes that URL.
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
        val environment = choose(testApp = false)
        assertTrue(environment is ReleaseEnvironment)
        assertEquals(url, EnvironmentManager.getEnvironment().baseUrl())
        assertEquals("RELEASE_ENVIRONMENT", EnvironmentManager.getEnvironment().name())
    }

    @Test
    fun testBuildFollowsTheStoredEnvironmentAndIgnoresTheAddressSetting() {
        // The URL is stored here too, yet a test build still gives TestEnvironment.
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
        assertTrue(choose(testApp = true) is TestEnvironment)

        EnvironmentStore.currentEnvironment = ""
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_CURRENT_ENVIRONMENT, "ONLINE_ENVIRONMENT").commit()
        assertTrue(choose(testApp = true) is OnlineEnvironment)

        // The choice is read once; a later stored value needs a fresh read.
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_CURRENT_ENVIRONMENT, "TEST_ENVIRONMENT").commit()
        // Without currentEnvironment being reset, the newly stored TEST_ENVIRONMENT is not read
        // and the online choice stays.
        assertTrue(choose(testApp = true) is OnlineEnvironment)
    }

    @Test
    fun startCallsReachTheSetServer() = runBlocking {
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
        choose(testApp = false)
        // baseUrl is overwritten, yet baseUrl() is still expected to give the stored address
        // through the chosen environment.
        ApiConfig.baseUrl = ""
        assertEquals(url, ApiConfig.baseUrl())

        // Server time is in seconds, so it must fall between the seconds taken before and after
        // the call.
        val before = System.currentTimeMillis() / 1000
        val serverTime = PlankApi.getServerTime()
        assertTrue(serverTime >= before && serverTime <= System.currentTimeMillis() / 1000)

        ConfigData.versionName = "2.0.0"
        ConfigData.versionBuild = 200
        ConfigData.minBuild = 0
        // With minBuild 0, the offered 2.0.0 at build 200 is not forced. Raising minBuild to 100
        // below makes PlankApi's check force it.
        val offered = EnvironmentManager.getEnvironment().checkUpdate()!!
        assertEquals("2.0.0", offered.versionName)
        assertEquals(200, offered.versionCode)
        assertFalse(offered.forceUpdate)
        ConfigData.minBuild = 100
        assertTrue(PlankApi.checkUpdate()!!.forceUpdate)

        val ads = PlankApi.adConfig().awaitResult { }!!
        assertTrue(ads.isNotEmpty() && ads.none { it.isAdOpen })
        // The version request carried exactly one query parameter, build.
        assertEquals("build", StubServer.received.first { it.path == "v3/config/version" }.query.keys.single())

        // With the server gone, getServerTime gives 0 instead of throwing.
        StubServer.stop()
        assertEquals(0L, PlankApi.getServerTime())
    }
}
