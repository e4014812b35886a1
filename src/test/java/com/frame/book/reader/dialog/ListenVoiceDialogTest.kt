/*
 * Chooses an online voice in the listening sheet, then drags the speed bar and checks the engine's
 * speaker and speed. ListenSheetFixture supplies the reader, the engine with its system voice
 * ready and the single saved online voice, and releases the engine afterwards. The speed is
 * checked against the engine's own range, so the test holds whatever range the chosen voice has.
 */
package com.frame.book.reader.dialog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.frame.book.R
import com.frame.tts.engine.VoiceEngine
import com.warkiz.widget.IndicatorSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reader's listening sheet (BookListenDialog): choosing a voice and the speed.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the voice engine is process-wide.
@Config(instrumentedPackages = ["com.frame.tts.microsoft"])
class ListenVoiceDialogTest {

  private val listen = ListenSheetFixture()

  @Before
  fun setUp() = listen.setUp()

  @After
  fun tearDown() = listen.tearDown()

  /** A drag of the seek bar ending at its right end, as a finger does. */
  private fun dragToEnd(bar: IndicatorSeekBar) {
    // Both events share one down time; the finger goes down at the left edge and lifts at the
    // bar's full width, halfway up, with no move in between. The bar must already be laid out, or
    // its width and height are 0.
    val now = SystemClock.uptimeMillis()
    val y = bar.height / 2f
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, y, 0))
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.width.toFloat(), y, 0))
  }

  @Test
  fun anOnlineVoiceIsChosenAndItsSpeedSet() {
    val sheet = listen.openSheet()
    val online = sheet.findViewById<RecyclerView>(R.id.rvOnlineVoice)
    // Row 0 is the one online voice the fixture saved.
    listen.waitUntil { online.findViewHolderForAdapterPosition(0) != null }
    online.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    listen.waitUntil { VoiceEngine.getEngine().getSpeaker()?.id == "ms_xiaoxiao" }
    assertEquals("ms_xiaoxiao", VoiceEngine.getEngine().getSpeaker()?.id)

    // The speed bar now spans the online voice's range; its right end is the fastest speed.
    val bar = sheet.findViewById<IndicatorSeekBar>(R.id.speakSeekBar)
    dragToEnd(bar)
    // The main looper is run so the bar's change reaches the engine before the speed is read.
    shadowOf(Looper.getMainLooper()).idle()
    // Only the upper end of the range is used.
    val (_, fastest) = VoiceEngine.getEngine().getSpeedConfig().getSpeedRange()
    assertEquals(fastest, VoiceEngine.getEngine().getSpeedConfig().getSpeed())
  }
}
