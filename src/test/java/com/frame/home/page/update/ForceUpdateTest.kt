package com.frame.home.page.update

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.AppHolder
import app.util.JsonUtils
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.clear
import com.frame.plank.datastore.put
import kotlinx.coroutines.runBlocking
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
import stub.server.StubServer

/**
 * The forced update screen: it offers the stored forced version's package and cannot be left by
 * back; without a forced version it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateTest {

  @Before
  fun setUp() {
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    runBlocking { clear(DataStoreHome.getDataStore()) }
  }

  /** Runs the main looper until the screen has read the store (it reads on the IO dispatcher). */
  private fun settle(check: () -> Boolean) {
    repeat(200) {
      shadowOf(Looper.getMainLooper()).idle()
      if (check()) return
      Thread.sleep(10)
    }
  }

  @Test
  fun theButtonHandsTheForcedPackageToTheSystem() {
    val url = StubServer.start() + "apk/app-release.apk"
    try {
      val entity = VersionEntity().apply {
        versionCode = 999
        versionName = "9.9.9"
        downloadUrl = url
        forceUpdate = true
      }
      runBlocking {
        put(JsonUtils.toJson(entity), DataStoreHome.getDataStore(), DataStoreHome.forceUpdateKey)
        assertTrue(DataStoreHome.needForceUpdateApk())
      }
      val activity = Robolectric.buildActivity(ActivityForceUpdate::class.java).setup().get()
      settle { activity.versionEntity != null }
      assertEquals(url, activity.versionEntity?.downloadUrl)

      activity.onBackPressed()
      assertFalse(activity.isFinishing)

      activity.binding.btnForceUpdate.performClick()
      val started = shadowOf(activity).nextStartedActivity
      assertEquals(Intent.ACTION_VIEW, started.action)
      assertEquals(url, started.dataString)
    } finally {
      StubServer.stop()
    }
  }

  @Test
  fun withoutAForcedVersionTheScreenCloses() {
    runBlocking { assertFalse(DataStoreHome.needForceUpdateApk()) }
    val activity = Robolectric.buildActivity(ActivityForceUpdate::class.java).setup().get()
    settle { activity.isFinishing }
    assertTrue(activity.isFinishing)
    assertNull(activity.versionEntity)
  }
}
