/*
 * Checks AppSettings.currentTime in its two modes: unsynced it follows the device clock, and
 * synced it returns the stored server time plus the elapsed realtime since the stored elapsed
 * mark. setUp saves the SpUtils maps and the timeSynced flag before clearing them, and tearDown
 * puts both back, so no other test class sees this class's state.
 */
package app.util

import android.app.Application
import android.os.SystemClock
import app.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSettingsClockTest {

  private lateinit var saved: SpUtilsState
  private var synced = false

  @Before
  fun setUp() {
    saved = SpUtilsState()
    // Kept so tearDown can put back whatever value another class left in the flag.
    synced = AppSettings.timeSynced
    AppHolder.application = RuntimeEnvironment.getApplication()
    SpUtils.prefsMap.clear()
    SpUtils.instanceMap.clear()
    AppSettings.timeSynced = false
  }

  /** Later classes keep SpUtils instances (PlankCacheConfig's) over the files cleared here. */
  @After
  fun tearDown() {
    saved.restore()
    AppSettings.timeSynced = synced
  }

  @Test
  fun unsyncedClockIsTheDeviceClockAndSyncedClockRunsFromTheServerTime() {
    val before = System.currentTimeMillis()
    val unsynced = AppSettings.currentTime()
    // The reading is bracketed by two currentTimeMillis calls because its exact instant cannot be
    // fixed.
    assertTrue(unsynced >= before && unsynced <= System.currentTimeMillis())

    val serverTime = 1_700_000_000_000L
    AppSettings.mmkv.putString(AppSettings.serverTimeKey, "" + serverTime)
    // Storing the current elapsedRealtime as the mark means zero time has passed since sync, so
    // currentTime must equal serverTime exactly.
    AppSettings.mmkv.putString(AppSettings.elapsedTimeKey, "" + SystemClock.elapsedRealtime())
    AppSettings.timeSynced = true
    assertEquals(serverTime, AppSettings.currentTime())

    // Robolectric's shadow clock moves elapsedRealtime forward 5 s, so the expected result is
    // serverTime + 5000 ms.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
    assertEquals(serverTime + 5000, AppSettings.currentTime())
  }
}
