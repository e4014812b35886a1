/*
 * done runs in the same launched coroutine, right after AdManager.updateAdConfig returns. If
 * updateAdConfig throws, done does not run.
 */
package config

import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunchIO
import com.frame.plank.ad.AdManager
import kotlinx.coroutines.CoroutineScope

/**
 * The app's remote config that home refreshes at start (and a home announcement can refresh):
 * the ad slots and text ads, loaded from the server into AdManager.
 */
object ConfigStore {

  /**
   * Loads the config in [scope] (the app's scope when null); [done] runs once it is in.
   */
  fun refresh(scope: CoroutineScope?, done: (() -> Unit)?) {
    (scope ?: mainScope).tryLaunchIO {
      AdManager.updateAdConfig()
      done?.invoke()
    }
  }
}
