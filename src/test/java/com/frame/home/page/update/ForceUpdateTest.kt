/*
 * Exercises ActivityForceUpdate through the app's start path and on its own. One test stores a
 * forced VersionEntity in DataStoreHome and builds ActivityWelcome. It captures the intent the
 * welcome screen starts, builds the update screen from that intent, and checks two things: back
 * does not close the screen, and its button hands the package URL to the system. The other test
 * builds the screen with nothing stored and expects it to finish. setUp and tearDown clear
 * DataStoreHome around every test.
 */
package com.frame.home.page.update

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.AppHolder
import com.frame.home.page.ActivityWelcome
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.clear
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
import stub.server.StubServer

/**
 * The forced update: a start with a forced version kept opens its screen, which offers the
 * version's package and cannot be left by back; without a forced version the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateTest {

  @Before
  fun setUp() {
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    runBlocking { clear(DataStoreHome.getDataStore()) }
  }

  /** The forced version kept here would send a later class's start to the update screen. */
  @After
  fun tearDown() {
    runBlocking { clear(DataStoreHome.getDataStore()) }
  }

  /** Runs the main looper until the screen has read the store (it reads on the IO dispatcher). */
  private fun settle(check: () -> Boolean) {
    // Polls up to 200 times, idling the main looper and sleeping 10 ms between checks, so it waits
    // about two seconds at most and returns as soon as check passes. It never fails by itself; the
    // assertion that follows it decides.
    repeat(200) {
      shadowOf(Looper.getMainLooper()).idle()
      if (check()) return
      Thread.sleep(10)
    }
  }

  @Test
  fun theNextStartOpensTheForcedUpdateWhoseButtonHandsThePackageToTheSystem() {
    // The download URL is a path on the running server, so the intent's data can be compared with
    // it exactly below.
    val url = StubServer.start() + "apk/app-release.apk"
    try {
      // A version the server forced on this build, as the update check keeps it; the guide was seen.
      val entity = VersionEntity().apply {
        versionCode = 999
        versionName = "9.9.9"
        downloadUrl = url
        forceUpdate = true
      }
      runBlocking {
        DataStoreHome.setForceUpdateApkVersionEntity(entity)
        DataStoreHome.setNeedShowGuide(false)
      }
      // Clearing DataStoreHome's cached guide flag by reflection makes the welcome screen read the
      // false just stored, not a value cached earlier in the same JVM.
      DataStoreHome::class.java.getDeclaredField("needShowGuideCache").apply { isAccessible = true }.set(DataStoreHome, null)

      val welcome = Robolectric.buildActivity(ActivityWelcome::class.java).setup().get()
      var next: Intent? = null
      // nextStartedActivity takes the intent off the queue, so it is kept in next when first seen
      // rather than read a second time.
      settle { shadowOf(welcome).nextStartedActivity?.also { next = it } != null }
      assertEquals(ActivityForceUpdate::class.java.name, next?.component?.className)

      val activity = Robolectric.buildActivity(ActivityForceUpdate::class.java, next).setup().get()
      // The back press is tried only after the screen has loaded versionEntity, so it tests the
      // forced state and not a screen still loading.
      settle { activity.versionEntity != null }
      activity.onBackPressed()
      assertFalse(activity.isFinishing)

      activity.binding.btnForceUpdate.performClick()
      val started = shadowOf(activity).nextStartedActivity
      assertEquals(Intent.ACTION_VIEW, started.action)
      assertEquals(url, started.dataString)
    } finally {
      // Being in finally, this stops the server even when an assertion fails.
      StubServer.stop()
    }
  }

  @Test
  fun withoutAForcedVersionTheScreenCloses() {
    // setUp cleared the store, so nothing forced is kept when the screen starts.
    runBlocking { assertFalse(DataStoreHome.needForceUpdateApk()) }
    val activity = Robolectric.buildActivity(ActivityForceUpdate::class.java).setup().get()
    settle { activity.isFinishing }
    assertTrue(activity.isFinishing)
    assertNull(activity.versionEntity)
  }
}
