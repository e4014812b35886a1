/*
 * Keeps a list of live activities in creation order: an activity is added on onActivityCreated and
 * removed on onActivityDestroyed, so the last entry is the newest one still alive. The queries and
 * finish methods read this list. Finishing only asks each activity to close, and the list shrinks
 * later as the destroy callbacks arrive.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The stack of open activities, kept from activity lifecycle events (registered by AppHolder).
 * Activity classes registered here (the readers) are closed by check, which runs when the app
 * goes back to a home tab.
 */
object ActivityCheckHelper : Application.ActivityLifecycleCallbacks {

  private val stack = ArrayList<Activity>()
  private val registered = HashSet<Class<out Activity>>()

  @JvmStatic
  val instance: ActivityCheckHelper
    get() = this

  /**
   * The activity on top of the stack.
   */
  val currentActivity: Activity
    get() = stack.last()

  val activityCount: Int
    get() = stack.size

  @JvmStatic
  fun register(clazz: Class<out Activity>) {
    registered.add(clazz)
  }

  /**
   * Finishes every open activity of a registered class.
   */
  @JvmStatic
  fun check() {
    // Matches the exact runtime class, so a subclass of a registered class is not finished. filter
    // builds a separate list to loop over.
    stack.filter { it.javaClass in registered }.forEach { it.finish() }
  }

  @JvmStatic
  fun isActivityExists(clazz: Class<out Activity>): Boolean = stack.any { it.javaClass == clazz }

  @JvmStatic
  fun finishAll() {
    // Loops over a copy, so the stack may change while the activities finish.
    ArrayList(stack).forEach { it.finish() }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    stack.add(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    stack.remove(activity)
  }

  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
