/*
 * Copies SpUtils' two file maps and AppHolder's application when it is built, and restore writes
 * those copies back. runCatching turns an unset holder into null, and restore then leaves the
 * holder untouched.
 */
package app.util

import android.app.Application
import app.AppHolder

/** SpUtils' process-wide file maps and the app holder's application, kept to be put back after a test. */
class SpUtilsState {
  private val prefs = HashMap(SpUtils.prefsMap)
  private val instances = HashMap(SpUtils.instanceMap)
  private val application: Application? = runCatching { AppHolder.application }.getOrNull()

  fun restore() {
    SpUtils.prefsMap.clear()
    SpUtils.prefsMap.putAll(prefs)
    SpUtils.instanceMap.clear()
    SpUtils.instanceMap.putAll(instances)
    application?.let { AppHolder.application = it }
  }
}
