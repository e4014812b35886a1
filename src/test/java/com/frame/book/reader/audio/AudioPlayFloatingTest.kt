/*
 * Checks the audiobook floating window against AudioPlay's shared static state. The test sets
 * AudioPlay.book and playState directly, and AudioPlayFloating, built on a host activity, reacts
 * to playState changes by creating or removing its float window. Drag results are read back from
 * ReadSettingManager's preferences, and the overlay permission is switched with ShadowSettings.
 * tearDown restores book and playState because AudioPlay is one object shared by every test in the
 * process.
 */
package com.frame.book.reader.audio

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.AppHolder
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.R
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The audiobook's floating player: while a book plays it floats over the other screens, a drag docks it
 * to the nearer side and its place is kept for the next time, and its close button stops the book and takes it
 * away; without the overlay permission it does not show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayFloatingTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @After
  fun tearDown() {
    AudioPlay.book = null
    AudioPlay.playState = 0
  }

  /**
   * Runs everything queued on the paused main looper, including the reactions to playState
   * changes.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * The down time and event time are both now, with metaState 0. The looper is drained after each
   * event so handlers posted by the drag run before the next one.
   */
  private fun touch(view: View, action: Int, x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    idle()
  }

  @Test
  fun floatsWhilePlayingDocksToASideAndCloses() {
    AppHolder.setup(app, false)
    // Grants the overlay permission; the window may appear only while this is true.
    ShadowSettings.setCanDrawOverlays(true)
    AudioPlay.book = OpenMeshBook(MeshBook(bookUrl = "http://127.0.0.1:9/book/4.html", name = "夜航电台", author = "沈听",
      bookUUID = MeshBook.bookUUID("夜航电台", "沈听")), bookType = 1)
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java).setup().get()
    // As the shelf registers it (MeshBookService.registerAudioPlayFloat).
    val floating = AudioPlayFloating(host)

    // Setting playState to 1 while the permission is granted makes the window appear once the
    // looper has run.
    AudioPlay.playState = 1
    idle()
    val view = floating.floatWindow?.config?.layoutView!!
    assertTrue(view.isAttachedToWindow)

    // Dragged right past the middle and let go: it docks to the right edge, and the place is kept.
    val frame = view.parent as View
    val screenWidth = app.resources.displayMetrics.widthPixels
    touch(frame, MotionEvent.ACTION_DOWN, 10f, 300f)
    // Moves from x 10 to 20 px short of the right edge, well past the middle of the screen.
    touch(frame, MotionEvent.ACTION_MOVE, screenWidth - 20f, 280f)
    touch(frame, MotionEvent.ACTION_UP, screenWidth - 20f, 280f)
    // -1 is the default returned when nothing was stored; 1 is the value kept for a dock to the
    // right.
    assertEquals(1, ReadSettingManager.sp.getInt(-1, ReadSettingManager.audioFloatDirectionKey))
    // The kept X puts the frame flush with the right edge. On a 1080 px screen with a 200 px
    // frame, for example, it is 880.
    assertEquals(screenWidth - frame.width, ReadSettingManager.sp.getInt(-1, ReadSettingManager.audioFloatLocationXKey))

    // The close button stops the book, and the window goes.
    view.findViewById<View>(R.id.ivClose).performClick()
    idle()
    assertEquals(0, AudioPlay.playState)
    assertNull(floating.floatWindow)
    assertTrue(!view.isAttachedToWindow)

    // Without the overlay permission a playing book shows no window.
    ShadowSettings.setCanDrawOverlays(false)
    // playState goes back to 1 with the permission now refused.
    AudioPlay.playState = 1
    idle()
    assertNull(floating.floatWindow)
  }
}
