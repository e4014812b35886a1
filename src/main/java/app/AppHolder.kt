/*
 * Starts the app once per Application. setup stores it, registers routes before ARouter.init,
 * hooks ActivityCheckHelper into the activity lifecycle, and loads each listed module class by
 * reflection. It then sorts the modules by priority and runs their onCreate in that order. spUtils
 * stays null until setup has stored an application.
 */
package app

import android.app.Application
import android.util.Log
import activity.ActivityCheckHelper
import app.util.SpUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvilin.app.lifecycle.api.BaseAppLike

/**
 * Holds the process's Application and starts the modules' BaseAppLike steps.
 */
object AppHolder {

  /**
   * The module start classes of the app. A module whose class is not in this build is skipped.
   */
  private val MODULES = listOf(
    "com.frame.plank.PlankApp",
    "com.frame.log.LogApp",
    "com.frame.book.BookApp",
    "com.frame.mine.MineApp",
    "com.frame.home.HomeApp",
  )

  lateinit var application: Application

  /**
   * The modules created by setup, in the order they ran; they are created once per process.
   */
  private val modules = ArrayList<BaseAppLike>()

  /**
   * Shared preferences of the app-wide holder.
   */
  @JvmStatic
  val spUtils: SpUtils?
    get() = if (this::application.isInitialized) SpUtils.getInstance(application, "app_holder") else null

  /**
   * Keeps the application, starts the router and the activity stack, and runs every module's onCreate, higher priority
   * first. With debug on, the router and each module start are logged.
   */
  @JvmStatic
  fun setup(application: Application, debug: Boolean) {
    // Once per Application (the launcher calls it again); a new Application (each test's, in one process) gets its
    // own callbacks and module starts.
    if (modules.isNotEmpty() && this::application.isInitialized && this.application === application) return
    this.application = application
    // Cleared so modules made for an earlier Application are not started again with the new one.
    modules.clear()
    if (debug) {
      ARouter.openLog()
      ARouter.openDebug()
    }
    // The routes of this build, as ARouter's Gradle plugin registers them on a device.
    app.router.RouteRegistry.register()
    // Runs after the registration above, so the router starts with this build's routes.
    ARouter.init(application)
    application.registerActivityLifecycleCallbacks(ActivityCheckHelper)
    for (name in MODULES) {
      val clazz = try {
        Class.forName(name)
      } catch (e: ClassNotFoundException) {
        continue
      }
      // Each module needs a no-argument constructor that can be called and must be a BaseAppLike;
      // otherwise this throws and setup stops partway.
      modules.add(clazz.getDeclaredConstructor().newInstance() as BaseAppLike)
    }
    // sortByDescending is stable, so modules of equal priority keep their MODULES order.
    modules.sortByDescending { it.priority }
    for (module in modules) {
      if (debug) Log.d("AppHolder", "start ${module.javaClass.name} (priority ${module.priority})")
      module.onCreate(application)
    }
  }
}
