/*
 * Walks the app's start in one run and prints each screen instead of asserting. start() readies
 * the servers and settings, then loops: build the activity named by the current Intent, idle until
 * it moves on or goes still, print it, make the one click that screen needs, and take the Intent
 * it started as the next. The loop ends at home, or when a screen starts nothing, since next then
 * returns null. The counters shots and toasts carry across rounds, so PNG names are numbered in
 * order and each toast prints only once.
 */
package com.frame.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.frame.home.page.ActivityLauncher
import com.frame.home.page.guide.ActivityGuide
import com.frame.home.page.home.ActivityHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.env.EnvironmentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowToast
import stub.booksite.BookSite
import stub.server.FengShenData
import stub.server.StubServer
import testutil.PhoneSpeech
import testutil.connectWifi
import java.io.File

/**
 * The app's start, run the way Android runs it (the README's start command; surefire's test
 * patterns don't match the name, so `mvn install` doesn't run it):
 *
 *   mvn -B -q -pl app surefire:test -Dtest=StartRun
 *
 * It does the host's part: starts the stand-in server and the book site, offers the site's book and
 * film sources from the server, writes the server's address into the app's environment setting and
 * the site's search engine page into the search engine setting.
 * Robolectric has created BookApplication; the launcher activity is started with the launcher
 * intent, and each activity the app starts is started in turn. For each screen it prints the
 * activity on top and the texts and toasts it shows, and where Robolectric's native graphics runs
 * (-Drobolectric.graphicsMode=NATIVE) writes a PNG of it to app/target/start/. It makes the clicks
 * a new user makes: "agree" on the privacy dialog, "skip" on the guide; it stops at home. The device
 * is a phone's: online by WiFi, and its speech service answers (testutil's PhoneHost).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneSpeech::class])
class StartRun {

  /**
   * Number of PNGs written so far; the pre-increment in png makes the first file 01.
   */
  private var shots = 0
  /**
   * Number of toasts already printed; show prints only those past it.
   */
  private var toasts = 0

  @Test
  fun start() {
    connectWifi()
    val server = StubServer.start()
    val site = BookSite.start()
    // The site's sources are added to the server's data before any activity is built.
    FengShenData.officialSources.addAll(BookSite.officialSources(site))
    FengShenData.filmSources.addAll(BookSite.officialFilmSources(site))
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SEARCH_ENGINE_URL, "$site/web").commit()
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, server).commit()
    // Both settings are committed synchronously before updateEnvironment runs.
    EnvironmentManager.updateEnvironment()
    println("server $server, book site $site")

    // The Intent names its class explicitly, so component is set and the loop can load the class
    // by name.
    var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
      .setClassName("com.ixrodex.book", ActivityLauncher::class.java.name)
    while (intent != null) {
      @Suppress("UNCHECKED_CAST")
      val type = Class.forName(intent.component!!.className) as Class<Activity>
      val activity = Robolectric.buildActivity(type, intent).setup().get()
      // Home counts as done once its bottom bar has items; any other screen returns from idle as
      // soon as it starts something.
      idle(activity) { it is ActivityHome && it.binding.nvBottom.childCount > 0 }
      show(activity)
      when {
        activity is ActivityHome -> intent = null
        // The order of the cases matters: home ends the loop first; then any screen showing a
        // DialogFragment gets rbConfirm clicked in its first dialog, which on the launcher is the
        // privacy dialog's agree button.
        activity is FragmentActivity && dialogViews(activity).isNotEmpty() -> {
          click(activity, dialogViews(activity).first(), R.id.rbConfirm)
          intent = next(activity)
        }
        // The guide gets its skip button, found from the window's root view.
        activity is ActivityGuide -> {
          click(activity, activity.window.decorView, R.id.rbSkip)
          intent = next(activity)
        }
        else -> intent = next(activity)
      }
    }
    StubServer.stop()
  }

  /** Runs the main looper until [done] or the screen stays still for a while. */
  private fun idle(activity: Activity, done: (Activity) -> Boolean) {
    // At most 100 rounds with 20 ms sleeps, about two seconds; if nothing happens in that time it
    // just returns, so a still screen is not an error.
    repeat(100) {
      shadowOf(Looper.getMainLooper()).idle()
      // peek leaves the started Intent in place for next to take.
      if (done(activity) || shadowOf(activity).peekNextStartedActivity() != null) return
      Thread.sleep(20)
    }
  }

  private fun next(activity: Activity): Intent? {
    // With done always false, this waits until something starts or the rounds run out.
    idle(activity) { false }
    // This takes the Intent off the list; null ends the loop in start.
    return shadowOf(activity).nextStartedActivity
  }

  /**
   * Fragments whose dialog or window is null are dropped by mapNotNull.
   */
  private fun dialogViews(activity: FragmentActivity): List<View> =
    activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

  private fun click(activity: Activity, root: View, id: Int) {
    val view = root.findViewById<View>(id)
    // Prints the view's text when it is a TextView, else the resource entry name of the id.
    println("> click ${(view as? TextView)?.text ?: activity.resources.getResourceEntryName(id)}")
    view.performClick()
  }

  private fun show(activity: Activity) {
    println("== ${activity.javaClass.name}")
    // The window's root comes first and each dialog's root after, so dialog texts print below the
    // screen's.
    val roots = listOf(activity.window.decorView) + ((activity as? FragmentActivity)?.let { dialogViews(it) } ?: emptyList())
    roots.forEach { root -> texts(root).forEach { println("   $it") } }
    val shown = shadowOf(activity.application).shownToasts
    // Toasts are kept on the application and the list grows across screens; drop skips those
    // printed for earlier screens.
    shown.drop(toasts).forEach { println("   (toast) ${toastText(it)}") }
    toasts = shown.size
    // PNGs are written only when the active config has native graphics.
    if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
      roots.forEach { root -> png(root, activity.javaClass.simpleName) }
    }
  }

  /**
   * A toast with its own view gives that view's texts joined by spaces; otherwise the private text
   * field of its shadow is read by reflection.
   */
  private fun toastText(toast: Toast): String? = toast.view?.let { texts(it).joinToString(" ") }
    ?: ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast)) as String?

  private fun texts(view: View): List<String> = when {
    // Hidden views and all under them are skipped, blank texts are dropped, and only TextViews
    // inside ViewGroups are walked.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun png(view: View, name: String) {
    // A view not yet laid out has zero size, which createBitmap rejects, so it is skipped.
    if (view.width == 0 || view.height == 0) return
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // %02d pads the counter so files sort in order, e.g. the third shot on the guide is
    // 03-ActivityGuide.png.
    val file = File("target/start/%02d-%s.png".format(++shots, name))
    // mkdirs creates target/start on first use and does nothing once it exists.
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("   (screen: app/${file.path})")
  }
}
