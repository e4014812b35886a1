/*
 * Shared helpers for the reader tests. They set the app up, start a reader through the app's
 * router as the shelf does, build the activity that Robolectric recorded as started, and wait for
 * the reader's first page. openedReader fixes the order: setup, run the opener, wait for a started
 * intent, check its class, then build and set up the activity. The other helpers find a dialog
 * sheet by its binding class, lay a view out at phone size and release the speech engine a reader
 * starts.
 */
package com.frame.book.reader

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvilin.ui.dialog.NiceDialogFragment
import app.AppHolder
import app.router.RouteRequest
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.tts.engine.VoiceEngine
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Idles the main looper until [check] holds, for up to about 30 s: a busy machine serves the book site slowly. */
fun waitLong(check: () -> Boolean) = testutil.waitUntil(3000, 0, check)

/** The app set up as at its start, then [open] run to start a reader: the reader [T] it started, set up. */
inline fun <reified T : Activity> openedReader(open: (Application) -> Unit): T {
  val app = RuntimeEnvironment.getApplication()
  AppHolder.setup(app, false)
  open(app)
  // peek does not consume the intent, so the next line can take it.
  waitLong { shadowOf(app).peekNextStartedActivity() != null }
  val started = shadowOf(app).nextStartedActivity
  // Fails at once if the intent targets a different reader class than T.
  assertEquals(T::class.java.name, started.component?.className)
  return Robolectric.buildActivity(T::class.java, started).setup().get()
}

/** The reader [T] opened on its [route] with [book], as OpenBook opens it. */
inline fun <reified T : Activity> routedReader(route: String, book: Parcelable): T = openedReader {
  // The book goes into KEY_BOOK, and KEY_EXTRA is given Int.MIN_VALUE.
  RouteRequest.fromUri(route).apply { putInt(Int.MIN_VALUE, "KEY_EXTRA"); putParcelable("KEY_BOOK", book) }.navigate(it, null)
}

/** The local TXT [file] opened on the TXT reader's route, as the shelf opens it. */
fun txtReader(file: File): ActivityTransferReader {
  val now = System.currentTimeMillis()
  // The record uses the file's absolute path and name, with the current time given for both of its
  // timestamps.
  val record = LocalBookFileBean(file.absolutePath, null, 0, file.name, null, null, null, now, now)
  // The book's id comes from the record, and its title is the file name without the extension.
  return routedReader("/book/ReaderTransferBook", OpenLocalBook(record.bookId(), file.nameWithoutExtension, record))
}

/** A TXT book of one chapter opened in the TXT reader, its first page laid out. */
fun oneChapterTxtReader(): ActivityTransferReader {
  val file = File(RuntimeEnvironment.getApplication().filesDir, "钟表铺.txt")
  // A chapter heading line followed by 60 numbered lines of body text.
  file.writeText("第一章 钟表铺\n" + (1..60).joinToString("\n") { "第${it}段，雨停的时候，巷口的钟表铺还亮着灯。" })
  // Returns only once the reader's _pageLoader has a current page holding lines.
  return txtReader(file).also { waitLong { it._pageLoader.currentPage?.lines?.isNotEmpty() == true } }
}

/** The readers start the speech engines; the system one waits for the device's voice, which a test must let go. */
fun releaseVoices() {
  // Waits until a TextToSpeech instance exists, so the release that follows comes after the reader
  // has created it.
  waitLong { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
  VoiceEngine.getEngine().release()
}

/** The sheet of layout [binding] open over [activity], once it shows. */
fun sheetOf(activity: FragmentActivity, binding: Class<*>): View {
  // The lookup runs again on each call, and lastOrNull returns the newest NiceDialogFragment whose
  // bindingClass matches.
  val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().lastOrNull { it.bindingClass == binding } }
  waitLong { sheet()?.view != null }
  return sheet()!!.requireView()
}

/** [view] laid out on a phone-sized screen, so a list's rows exist. */
fun <V : View> laidOut(view: V): V {
  view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
  // The height laid out is the measured height, capped at 1920 by AT_MOST, not a fixed 1920.
  view.layout(0, 0, 1080, view.measuredHeight)
  return view
}
