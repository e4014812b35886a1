/*
 * Tests HomeViewModel.checkBaseUrl against the local StubServer, which reads the server's config,
 * tries the listed API sites and sets ApiConfig's API site and image host. setUp points the
 * environment store at the server, blanks both ApiConfig values and turns connectivity on, so each
 * test sees only what checkBaseUrl writes. Each test shapes ConfigData.apiSites or the network
 * before the call, then checks the returned flag and both values. tearDown stops the server.
 */
package com.frame.home.page.home

import android.app.Application
import android.net.ConnectivityManager
import app.AppHolder
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.env.EnvironmentManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.ConfigData
import stub.server.StubServer
import testutil.connectWifi

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelBaseUrlTest {

    private lateinit var url: String
    private lateinit var model: HomeViewModel

    @Before
    fun setUp() {
        val application = RuntimeEnvironment.getApplication()
        AppHolder.application = application
        AppConfig.isTestApp = false
        url = StubServer.start()
        // Clearing the preferences drops any environment an earlier test kept, and commit writes
        // synchronously, so updateEnvironment on the next line reads this server's URL.
        EnvironmentStore.sp.edit().clear().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
        EnvironmentManager.updateEnvironment()
        // Both values start blank, so an expected "" later can only mean checkBaseUrl left the
        // value unset.
        ApiConfig.baseUrl = ""
        ApiConfig.imgHost = ""
        model = HomeViewModel(application)
        setInternet(true)
    }

    private fun setInternet(on: Boolean) {
        // With on true, connectWifi does the whole job and the early return skips the offline
        // branch below.
        if (on) return connectWifi()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities on the active network reports no transport and no internet
        // capability, so the app sees the device as offline even though a network object still
        // exists.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    @Test
    fun theServerListingItselfIsTakenWithoutAProbe() = runBlocking {
        assertTrue(HomeViewModel.checkBaseUrl(model))
        assertEquals(url, ApiConfig.getApiSite())
        assertEquals(url + "img/", ApiConfig.imgHost)
    }

    @Test
    fun theFirstSiteThatAnswersIsChosen() = runBlocking {
        // This reaches the same server under another host name, giving two answering entries with
        // different strings. With the port-1 site first, choosing this entry shows that list order
        // decides, not equality with the config server's URL.
        val other = url.replace("127.0.0.1", "localhost")
        ConfigData.apiSites.addAll(listOf("http://127.0.0.1:1/", other, url))
        assertTrue(HomeViewModel.checkBaseUrl(model))
        assertEquals(other, ApiConfig.getApiSite())
        // The dead site was probed, the answering one too, and the list stopped there.
        assertEquals(2, StubServer.received.count { it.path == "v3/config/base_config" })
    }

    @Test
    fun noReachableSiteGivesFalse() = runBlocking {
        ConfigData.apiSites.add("http://127.0.0.1:1/")
        assertFalse(HomeViewModel.checkBaseUrl(model))
        assertEquals("", ApiConfig.getApiSite())
        // The image host is still taken from the config.
        assertEquals(url + "img/", ApiConfig.imgHost)

        // With the server stopped the config request itself fails, and that also gives false.
        StubServer.stop()
        assertFalse(HomeViewModel.checkBaseUrl(model))
    }

    @Test
    fun withoutInternetOnlyTheConfigAnswerCounts() = runBlocking {
        setInternet(false)
        ConfigData.apiSites.add("http://127.0.0.1:1/")
        // Offline, a config answer alone makes the call return true, but neither value is set. The
        // online case above differs: there imgHost is set even when no site answers.
        assertTrue(HomeViewModel.checkBaseUrl(model))
        assertEquals("", ApiConfig.getApiSite())
        assertEquals("", ApiConfig.imgHost)
    }
}
