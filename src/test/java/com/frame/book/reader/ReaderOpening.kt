package com.frame.book.reader

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import app.AppHolder
import app.router.RouteRequest
import com.frame.tts.engine.VoiceEngine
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
  waitLong { shadowOf(app).peekNextStartedActivity() != null }
  val started = shadowOf(app).nextStartedActivity
  assertEquals(T::class.java.name, started.component?.className)
  return Robolectric.buildActivity(T::class.java, started).setup().get()
}

/** The reader [T] opened on its [route] with [book], as OpenBook opens it. */
inline fun <reified T : Activity> routedReader(route: String, book: Parcelable): T = openedReader {
  RouteRequest.fromUri(route).apply { putInt(Int.MIN_VALUE, "KEY_EXTRA"); putParcelable("KEY_BOOK", book) }.navigate(it, null)
}

/** The readers start the speech engines; the system one waits for the device's voice, which a test must let go. */
fun releaseVoices() {
  waitLong { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
  VoiceEngine.getEngine().release()
}
