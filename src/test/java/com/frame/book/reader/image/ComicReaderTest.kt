package com.frame.book.reader.image

import android.app.Application
import java.time.Duration
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.frame.book.R
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite

/**
 * Job 28, the comic reader's failure path: a comic whose source is gone shows the failure text and no pages. The
 * test that opens a comic and reads it waits in src/test/pending (ComicReaderOpenTest): its chapters don't load yet.
 */
@RunWith(RobolectricTestRunner::class)
// The screen's ad timer reads the ad configuration, which AdManager keeps for the life of the process; the
// extra instrumented package gives this class a sandbox of its own, so the tests after it start without it.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.reader.image"])
class ComicReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  /** Runs the main looper until [check] holds, for up to about 30 s: a busy machine serves the book site slowly. */
  private fun waitUntil(check: () -> Boolean) {
    repeat(3000) {
      // idleFor lets the frames run, whose layout passes tell the list which chapter it shows.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      if (check()) return
      Thread.sleep(10)
    }
  }

  @After
  fun tearDown() {
    // OpenBook's two-second open block is process-wide.
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
  }

  private fun comic(base: String, sourceId: String, name: String) = OpenMeshBook(
    MeshBook(bookUrl = "$base/book/5.html", name = name, author = "许青", bookSourceMainId = sourceId,
      bookUUID = MeshBook.bookUUID(name, "许青")),
    bookType = 2
  )

  private fun rows(reader: ActivityImageReader): List<Any> =
    CartoonRecyclerView.adapterOf(reader.findViewById(R.id.rvCartoon)).data

  @Test
  fun comicWhoseSourceIsGoneShowsTheFailureText() {
    AppHolder.setup(app, false)
    // ARouter starts a route opened without a screen from the Application it first had, and the two-second
    // block between opens is process-wide: both point at this test's start.
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    val base = BookSite.start()
    val request = RouteRequest.fromUri("/book/ReaderImageBook")
    request.putParcelable("KEY_BOOK", comic(base, "$base#comic-gone", "无源漫画"))
    request.navigate(app, null)
    val reader = Robolectric.buildActivity(ActivityImageReader::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val state = reader.findViewById<TextView>(R.id.tvState)
    waitUntil { state.text.toString() == "加载失败" }
    assertEquals("加载失败", state.text.toString())
    assertEquals(View.VISIBLE, state.visibility)
    assertEquals(emptyList<Any>(), rows(reader))
  }
}
