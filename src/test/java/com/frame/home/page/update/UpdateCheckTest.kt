/*
 * Tests the manual update check from ActivitySetting against the StubServer, whose ConfigData sets
 * the version the server reports. check opens the settings through their route, clicks the
 * check-for-update entry and polls the main looper until the caller's condition holds. The tests
 * then read the resulting AlertDialog or toast. Depending on the reported build, the app offers a
 * download, reports the current version as the latest, or keeps a forced version and blocks the
 * way past it. The forced test also turns on AppConfig.isTestApp so the package downloads, then
 * follows the install through ActivityDefaultInstaller and its permission request.
 */
package com.frame.home.page.update

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppHolder
import app.router.RouteRequest
import com.frame.mine.page.setting.ActivitySetting
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.clear
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.datastore.EnvironmentStore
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.ConfigData
import stub.server.StubServer
import android.Manifest
import com.dorvilin.base.update.ui.ActivityDefaultInstaller
import config.AppConfig
import org.robolectric.Robolectric.buildActivity
import testutil.connectWifi

/**
 * Checking for updates by hand from the settings' "check for updates": the app's requester,
 * registered at start, asks the stand-in server for its version, and the update dialogs answer;
 * a forced version downloads in a test build and installs through the installer screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {

  private lateinit var url: String

  @Before
  fun setUp() {
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    // The device is online.
    connectWifi()
    url = StubServer.start()
    // Clearing the preferences and committing synchronously makes updateEnvironment read only this
    // server's URL.
    EnvironmentStore.sp.edit().clear().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentStore.currentEnvironment = ""
    EnvironmentManager.updateEnvironment()
    ApiConfig.baseUrl = url
    ConfigData.reset()
    runBlocking { clear(DataStoreHome.getDataStore()) }
  }

  @After
  fun tearDown() {
    AppConfig.isTestApp = false
    StubServer.stop()
    // A forced version kept here would send a later class's start to the update screen.
    runBlocking { clear(DataStoreHome.getDataStore()) }
  }

  /** Taps "check for updates" in the settings (route /mine/setting) and waits for the answer. */
  private fun check(done: () -> Boolean): ActivitySetting {
    val app = RuntimeEnvironment.getApplication()
    // navigate gets no activity, so the start is recorded on the application's shadow, where the
    // next line takes the intent to build ActivitySetting.
    RouteRequest.fromUri("/mine/setting").navigate(app, null)
    val activity = Robolectric.buildActivity(ActivitySetting::class.java, shadowOf(app).nextStartedActivity).setup().get()
    activity.viewBinding.llCheckUpdate.performClick()
    waitFor(done)
    return activity
  }

  private fun waitFor(done: () -> Boolean) {
    // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds. It returns quietly when
    // time runs out and leaves failure to the caller's assertions.
    repeat(500) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(10)
    }
  }

  /**
   * Null when no dialog was shown or the latest dialog is not an AlertDialog.
   */
  private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

  /** The text of the latest toast (the app's toasts show it in their own view). */
  private fun toastText(): String? {
    // A depth-first search that returns the first TextView, so a toast view with several texts
    // yields the earliest one in child order.
    fun find(view: View?): TextView? = when (view) {
      is TextView -> view
      is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
      else -> null
    }
    return find(ShadowToast.getLatestToast()?.view)?.text?.toString()
  }

  @Test
  fun aNewerVersionIsOfferedAndItsButtonOpensTheDownload() {
    // The server reports build 200 as version 2.0.0, and the dialog's message is taken from
    // changelog.
    ConfigData.versionName = "2.0.0"
    ConfigData.versionBuild = 200
    ConfigData.changelog = "New chapters view"
    val activity = check { latestDialog() != null }

    val dialog = latestDialog()!!
    assertEquals("New chapters view", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    // The opened URL is the server base plus app/2.0.0.apk, a package path named after
    // versionName.
    assertEquals(url + "app/2.0.0.apk", started.dataString)
    // An optional update is not kept as a forced one.
    runBlocking { assertFalse(DataStoreHome.needForceUpdateApk()) }
  }

  @Test
  fun theCurrentVersionIsToldToBeTheLatest() {
    // Build 0 is not newer than the running app, so the check ends in a toast and shows no dialog.
    ConfigData.versionBuild = 0
    check { toastText() != null }
    assertEquals("当前已经是最新版本了", toastText())
    assertNull(latestDialog())
  }

  @Test
  fun aVersionForcedOnThisBuildLeavesNoWayPastItIsKeptAndInstallsThroughTheInstaller() {
    ConfigData.versionName = "3.0.0"
    ConfigData.versionBuild = 300
    // With minBuild 250 this version is forced: the dialog has no visible neutral button, cannot
    // be cancelled, and the entity is kept in DataStoreHome.
    ConfigData.minBuild = 250
    check { latestDialog() != null }

    val dialog = latestDialog()!!
    assertEquals("去更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown)
    assertFalse(shadowOf(dialog).isCancelable)
    runBlocking {
      assertTrue(DataStoreHome.needForceUpdateApk())
      assertEquals("3.0.0", DataStoreHome.getForceUpdateApkVersionEntity()!!.versionName)
    }

    // A test build downloads the package; its install goes through the installer screen, which
    // sends the user to the install permission's settings and installs once it is granted there.
    AppConfig.isTestApp = true
    // The route answers the package request with a 64-byte body, enough for the download to
    // finish.
    StubServer.route("app/3.0.0.apk") { ByteArray(64) }
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    val app = RuntimeEnvironment.getApplication()
    // The positive button's label changes once the download completes, and that change is what the
    // wait watches for.
    waitFor { latestDialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "去安装" }
    latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val start = shadowOf(app).nextStartedActivity
    assertEquals(ActivityDefaultInstaller::class.java.name, start.component?.className)
    // The force extra carries the forced state to the installer; its permission dialog then has no
    // visible negative button and cannot be cancelled.
    assertTrue(start.getBooleanExtra("force", false))
    val installer = buildActivity(ActivityDefaultInstaller::class.java, start).setup().get()
    val ask = latestDialog()!!
    assertFalse(shadowOf(ask).isCancelable)
    assertFalse(ask.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The settings screen is started for a result, and the permission is granted before that
    // result is delivered.
    val settings = shadowOf(installer).nextStartedActivityForResult
    shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    // Result code 0 is passed and the installer still installs, so it goes by the granted
    // permission rather than by the result code.
    shadowOf(installer).receiveResult(settings.intent, 0, null)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(installer).nextStartedActivity.action)
    assertTrue(installer.isFinishing)
  }
}
