package com.frame.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.page.ActivityLauncher
import com.frame.home.page.ActivityWelcome
import com.frame.home.page.guide.ActivityGuide
import com.frame.home.page.home.ActivityHome
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.web.ActivityWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import app.util.SpUtils
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.env.EnvironmentManager
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.ApiConfig
import stub.server.ConfigData
import stub.server.StubServer

/**
 * The start path as Android drives it: launcher (privacy dialog), welcome, guide, home with its
 * base config from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

  private lateinit var url: String

  @Before
  fun setUp() {
    url = StubServer.start()
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentManager.updateEnvironment()
    // ApiConfig keeps the chosen API site in a static that outlives a test: point it at this server.
    ApiConfig.baseUrl = url
    // A new install: no stored agreement (SpUtils keeps the "protocol" preferences in a static
    // map), no guide marker and no forced version in DataStoreHome (kept by the process).
    SpUtils.prefsMap.remove("protocol")
    SpUtils.instanceMap.remove("protocol")
    newProcess()
    runBlocking { DataStoreHome.getDataStore().edit { it.clear() } }
  }

  @After
  fun tearDown() {
    routerBack()
    StubServer.stop()
  }

  /** What a new process forgets: DataStoreHome's guide answer, kept for the life of the process. */
  private fun newProcess() {
    DataStoreHome::class.java.getDeclaredField("needShowGuideCache").apply { isAccessible = true }.set(DataStoreHome, null)
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * The next activity the given one starts; the welcome and guide steps start it from coroutines
   * that read the DataStore on the IO dispatcher, so the main looper is run until it appears.
   */
  private fun nextStarted(activity: Activity): Intent {
    repeat(200) {
      idle()
      shadowOf(activity).nextStartedActivity?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("no activity started by ${activity.javaClass.simpleName}")
  }

  private fun protocolDialog(launcher: FragmentActivity): View {
    idle()
    val dialog = launcher.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().single()
    return dialog.requireView()
  }

  private fun agree(): Intent {
    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    protocolDialog(launcher).findViewById<View>(R.id.rbConfirm).performClick()
    val next = nextStarted(launcher)
    assertTrue(launcher.isFinishing)
    return next
  }

  @Test
  fun firstLaunchGoesThroughDialogWelcomeAndGuideToHome() {
    val toWelcome = agree()
    assertEquals(ActivityWelcome::class.java.name, toWelcome.component?.className)

    val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, toWelcome).setup().get()
    val toGuide = nextStarted(welcome)
    assertEquals(ActivityGuide::class.java.name, toGuide.component?.className)

    val guide = Robolectric.buildActivity(ActivityGuide::class.java, toGuide).setup().get()
    // Four pages swiped through; the last one's "enter" button goes home.
    assertEquals(4, guide.binding.viewPage2.adapter?.itemCount)
    guide.binding.viewPage2.currentItem = 3
    idle()
    assertEquals(View.VISIBLE, guide.binding.rbEntry.visibility)
    guide.binding.rbEntry.performClick()
    val toHome = nextStarted(guide)
    assertEquals(ActivityHome::class.java.name, toHome.component?.className)
    val home = Robolectric.buildActivity(ActivityHome::class.java, toHome).setup().get()
    for (i in 0 until 200) {
      idle()
      if (home.binding.nvBottom.childCount > 0) break
      Thread.sleep(10)
    }
    // The base config came from the server, and the four tabs are shelf, city, find and mine.
    assertTrue(StubServer.received.any { it.path == "v3/config/base_config" })
    // The app clock is set from the server's time.
    testutil.waitUntil(200, 0) { app.util.AppSettings.timeSynced }
    assertTrue(app.util.AppSettings.timeSynced)
    assertEquals(listOf("书架", "书城", "发现", "我的"), (0 until 4).map {
      home.binding.nvBottom.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvItem).text.toString()
    })
  }

  @Test
  fun aTurnedScreenShowsOnlyTheFilledPrivacyDialog() {
    val controller = Robolectric.buildActivity(ActivityLauncher::class.java).setup()
    protocolDialog(controller.get())
    controller.recreate()
    val launcher = controller.get()
    protocolDialog(launcher).findViewById<View>(R.id.rbConfirm).performClick()
    assertEquals(ActivityWelcome::class.java.name, nextStarted(launcher).component?.className)
  }

  @Test
  fun refusingTwiceLeavesTheApp() {
    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    // The full text's link opens the web page with the privacy address.
    routerAt(launcher.application)
    protocolDialog(launcher).findViewById<View>(R.id.tvLookProtocol).performClick()
    val web = nextStarted(launcher)
    assertEquals(ActivityWeb::class.java.name, web.component?.className)
    assertTrue(web.getStringExtra("url").orEmpty().endsWith("/privacy"))
    protocolDialog(launcher).findViewById<View>(R.id.tvCancel).performClick()
    idle()
    val askAgain = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(askAgain.isShowing)
    askAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    idle()
    assertTrue(launcher.isFinishing)
    assertNull(shadowOf(launcher).nextStartedActivity)
  }

  @Test
  fun secondLaunchSkipsDialogAndGuide() {
    val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, agree()).setup().get()
    val guide = Robolectric.buildActivity(ActivityGuide::class.java, nextStarted(welcome)).setup().get()
    guide.findViewById<View>(R.id.rbSkip).performClick()
    nextStarted(guide)

    newProcess()
    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    idle()
    assertTrue(launcher.supportFragmentManager.fragments.none { it is NiceDialogFragment<*> })
    val toWelcome = nextStarted(launcher)
    assertEquals(ActivityWelcome::class.java.name, toWelcome.component?.className)
    val secondWelcome = Robolectric.buildActivity(ActivityWelcome::class.java, toWelcome).setup().get()
    assertEquals(ActivityHome::class.java.name, nextStarted(secondWelcome).component?.className)
  }

  @Test
  fun aLaterStartInTheSameProcessSkipsTheGuide() {
    val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, agree()).setup().get()
    val guide = Robolectric.buildActivity(ActivityGuide::class.java, nextStarted(welcome)).setup().get()
    guide.findViewById<View>(R.id.rbSkip).performClick()
    nextStarted(guide)
    val again = Robolectric.buildActivity(ActivityWelcome::class.java).setup().get()
    assertEquals(ActivityHome::class.java.name, nextStarted(again).component?.className)
  }

  @Test
  fun anOpenSplashSlotLoadsItsGoogleUnitThenGoesHome() {
    // The backend opens the splash slot with a Google unit; home loads the ad config and keeps it.
    ConfigData.adSlots["open"] = 1
    ConfigData.adUnits["open"] = "unit-splash-1"
    try {
      val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, agree()).setup().get()
      val guide = Robolectric.buildActivity(ActivityGuide::class.java, nextStarted(welcome)).setup().get()
      guide.findViewById<View>(R.id.rbSkip).performClick()
      Robolectric.buildActivity(ActivityHome::class.java, nextStarted(guide)).setup()
      for (i in 0 until 1000) { if (AdManager.isAdOpen("open")) break; idle(); Thread.sleep(10) }
      assertEquals("unit-splash-1", AdManager.getAdData("open")?.adUnitId)

      // The next start shows the slot: the Google loader gets the unit, nothing fills it, and home opens.
      newProcess()
      val secondWelcome = Robolectric.buildActivity(ActivityWelcome::class.java, nextStarted(
        Robolectric.buildActivity(ActivityLauncher::class.java).setup().get())).setup().get()
      assertEquals(ActivityHome::class.java.name, nextStarted(secondWelcome).component?.className)
      val adLog = ShadowLog.getLogsForTag("AdmobLog").map { it.msg }
      assertTrue(adLog.toString(), adLog.any { it.startsWith("[Google][开屏广告] onAdFailedToLoad") })
      assertTrue(adLog.toString(), adLog.contains("开屏 失败 unit-splash-1"))
    } finally {
      // AdManager keeps the config for the process: the later tests start with the slot closed again.
      ConfigData.reset()
      runBlocking { AdManager.updateAdConfig() }
    }
  }
}
