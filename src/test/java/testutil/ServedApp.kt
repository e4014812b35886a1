/*
 * One setup call for tests against StubServer, run in a fixed order: network first, then the
 * server, its stored and in-memory address, home's data store and the user.
 */
package testutil

import androidx.datastore.preferences.core.edit
import com.frame.mine.kit.UserCenter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import kotlinx.coroutines.runBlocking
import stub.server.StubServer

/**
 * Starts the stand-in server and points the app at it: its environment setting and the API site (an earlier
 * test's chosen site may still be kept), home's store emptied, and logged out as the user center tells its
 * observers (an earlier test's user may still be kept); the device is online by WiFi. Returns the server's address.
 * Pages that earlier tests left open are finished: they still observe the app's event bus, and a dialog they open
 * in the same millisecond as the page under test takes the tag (its creation time) that this page's dialog needs.
 */
fun serveLoggedOut(): String {
    connectWifi()
    val url = StubServer.start()
    // commit writes at once, so the address is stored before updateEnvironment runs.
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentManager.updateEnvironment()
    ApiConfig.baseUrl = url
    // DataStore's edit suspends, so runBlocking holds the test thread until the clear is written.
    runBlocking { DataStoreHome.getDataStore().edit { it.clear() } }
    PlankCacheConfig.setUserToken(null)
    PlankCacheConfig.setUserInfo(null)
    UserCenter.userInfoFlow.value = null
    activity.ActivityCheckHelper.finishAll()
    return url
}
