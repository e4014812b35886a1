/*
 * Static wrappers that let Java callers create, check and cancel coroutine scopes. Also holds two
 * hooks filled at start and a lookup of the home service.
 */
package coroutine

import ads.AdData
import android.content.Context
import app.router.RouteRequest
import com.frame.admob.base.core.interfaces.IBannerAd
import com.frame.plank.router.home.IHomeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * Scope helpers and the app-wide log sink for coroutine work.
 */
object CoroutineUtils {

  /**
   * Log sink set at start (BookApp); null until then, so logging before it is skipped.
   */
  @JvmStatic
  var logger: ((String) -> Unit)? = null

  /**
   * Makes a banner ad for a slot; set at start (BookApp) to the app's ad factory.
   */
  @JvmStatic
  var bannerAdFactory: ((Context, AdData) -> IBannerAd)? = null

  /**
   * Throws CancellationException when the scope was cancelled, so a long job stops there.
   */
  @JvmStatic
  fun ensureActive(scope: CoroutineScope) {
    scope.ensureActive()
  }

  /**
   * Reads the job state without throwing. A scope that has no Job counts as active.
   */
  @JvmStatic
  fun isActive(scope: CoroutineScope): Boolean = scope.isActive

  /**
   * A main-thread scope whose children fail independently; the owner cancels it with cancelScope.
   */
  @JvmStatic
  fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  @JvmStatic
  fun cancelScope(scope: CoroutineScope) {
    // Cancels the scope's Job and all its children. Scopes from createScope always carry a
    // SupervisorJob, so they have one to cancel.
    scope.cancel()
  }

  /**
   * The home module's service (tabs, restart, update checks), found by its route.
   */
  @JvmStatic
  fun getHomeService(): IHomeService {
    // Navigating with a null context and null extras yields the service object here. The cast
    // throws if the route gives anything else. prepare runs on every call, before the service is
    // handed back.
    val service = RouteRequest("/home/HomeService").navigate(null, null) as IHomeService
    service.prepare()
    return service
  }
}
