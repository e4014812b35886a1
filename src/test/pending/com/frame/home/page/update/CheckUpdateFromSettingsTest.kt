package com.frame.home.page.update

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.AppHolder
import com.frame.mine.page.setting.ActivitySetting
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.env.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.ConfigData
import stub.server.StubServer

/**
 * Job 5 from its screen: "check for updates" in the settings asks the stand-in server and offers
 * its newer version. Waits in pending until ActivitySetting (mine) is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUpdateFromSettingsTest {

  @Before
  fun setUp() {
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    val url = StubServer.start()
    EnvironmentStore.sp.edit().clear().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentStore.currentEnvironment = ""
    EnvironmentManager.updateEnvironment()
    ApiConfig.baseUrl = url
    ConfigData.reset()
  }

  @After
  fun tearDown() {
    StubServer.stop()
  }

  @Test
  fun checkForUpdatesOffersTheServersNewerVersion() {
    ConfigData.versionName = "2.0.0"
    ConfigData.versionBuild = 200
    val activity = Robolectric.buildActivity(ActivitySetting::class.java).setup().get()
    activity.viewBinding.llCheckUpdate.performClick()
    for (i in 0 until 300) {
      shadowOf(Looper.getMainLooper()).idle()
      if (ShadowDialog.getLatestDialog() != null) break
      Thread.sleep(10)
    }
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals("发现新版本(v2.0.0)~", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    assertEquals("去更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
  }
}
