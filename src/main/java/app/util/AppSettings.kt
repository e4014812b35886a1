/*
 * Turns a stored server-time sync into a clock that runs on boot-elapsed time. The stored values
 * are read again on every call, and the timeSynced flag decides whether they are used at all.
 * IdGenerator takes its time from here.
 */
package app.util

import android.os.SystemClock

/**
 * The app clock. Once the server time has been synced (stored in [mmkv] under [serverTimeKey] with
 * the boot-elapsed time of the sync under [elapsedTimeKey]), the current time is the server time plus
 * the time elapsed since the sync, so a wrong device clock does not move it; before that it is the
 * device time.
 */
object AppSettings {

  const val serverTimeKey = "server_time_millis"
  const val elapsedTimeKey = "server_time_elapsed"

  /**
   * The getter looks the store up on every access instead of keeping a reference.
   */
  val mmkv: SpUtils
    get() = SpUtils.getInstance("app_settings")

  /**
   * Volatile, so a sync done on another thread is seen by the next currentTime call.
   */
  @Volatile
  @JvmStatic
  var timeSynced = false

  /** The current time in milliseconds. */
  @JvmStatic
  fun currentTime(): Long {
    if (timeSynced) {
      // -1 marks a missing value; a zero or missing server time, or a missing sync time, falls
      // back to the device clock.
      val serverTime = mmkv.getLong(-1L, serverTimeKey)
      val elapsedAtSync = mmkv.getLong(-1L, elapsedTimeKey)
      if (serverTime > 0 && elapsedAtSync >= 0) {
        // e.g. server time 1,000,000 synced at elapsed 500, now elapsed 2,500: the result is
        // 1,002,000.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtSync)
      }
    }
    return System.currentTimeMillis()
  }

  /** Makes the ids of new records (e.g. a user's page style). */
  @JvmStatic
  val idGenerator = IdGenerator()
}
