/*
 * Exercises the reader's page animations directly, without an activity. Each animation is built
 * for a 1000 × 1600 page over a bare View and fed synthetic MotionEvents. Recorder stands in for
 * the page view listener and logs, in order, which of its methods the animation called. The last
 * two tests check plain data instead: the chapter built from a catalogue row, and a page's split
 * index.
 */
package com.frame.book.reader

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import animation.CoverPageAnimation
import animation.SimulationPageAnimation
import animation.SlidePageAnimation
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.pageLoader.PageInfo
import com.frame.book.reader.view.PageViewListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** How the page animations turn pages from touches, and the page engine's records. */
@RunWith(RobolectricTestRunner::class)
class PageTurnAnimationTest {

  /**
   * Logs each listener call by name in the order it arrives. hasNext and hasPrev set what the two
   * queries answer.
   */
  private class Recorder(var hasNext: Boolean = true, var hasPrev: Boolean = true) : PageViewListener {
    val calls = ArrayList<String>()
    override fun hasNext(): Boolean { calls += "next"; return hasNext }
    override fun hasPrevious(): Boolean { calls += "prev"; return hasPrev }
    override fun cancelPageTurn() { calls += "cancel" }
  }

  /**
   * A bare View that the animations receive as their host; nothing is drawn on it.
   */
  private val view = View(RuntimeEnvironment.getApplication() as Application)

  /**
   * The down time and event time are both now, with metaState 0. y stays at 500 unless it is
   * given.
   */
  private fun event(action: Int, x: Float, y: Float = 500f): MotionEvent =
    MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

  @Test
  fun aTapTurnsByTheHalfOfThePageItHits() {
    val listener = Recorder()
    // With the page 1000 wide, a tap at x 800 falls in the right half and asks for the next page,
    // while a tap at x 200 falls in the left half and asks for the previous one.
    val anim = CoverPageAnimation(1000, 1600, view, listener)
    anim.onTouchEvent(event(MotionEvent.ACTION_DOWN, 800f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_UP, 800f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_UP, 200f), false)
    assertEquals(listOf("next", "prev"), listener.calls)
  }

  @Test
  fun aDragThatTurnsBackCancelsTheTurn() {
    val listener = Recorder()
    val anim = SlidePageAnimation(1000, 1600, view, listener)
    // The finger moves from x 800 to 500, which is forward, then back to 700. The animation asks
    // hasNext once, and the reversal before release ends in cancelPageTurn.
    anim.onTouchEvent(event(MotionEvent.ACTION_DOWN, 800f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_MOVE, 600f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_MOVE, 500f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_MOVE, 700f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_UP, 700f), false)
    assertEquals(listOf("next", "cancel"), listener.calls)
  }

  @Test
  fun withNoNextPageADragForwardTurnsNothing() {
    val listener = Recorder(hasNext = false)
    val anim = CoverPageAnimation(1000, 1600, view, listener)
    // The bitmap held as nextBitmap before the drag must be the very object that getCurrentBitmap
    // returns afterwards, compared by identity.
    val shown = anim.nextBitmap
    anim.onTouchEvent(event(MotionEvent.ACTION_DOWN, 800f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_MOVE, 500f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_UP, 500f), false)
    // hasNext is asked once and answers false; no cancel follows.
    assertEquals(listOf("next"), listener.calls)
    assertSame(shown, anim.getCurrentBitmap())
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun aSimulatedTurnEndsWithTheOldPageFoldedAway() {
    val anim = SimulationPageAnimation(1000, 1600, view, Recorder())
    // The current page is filled red and the next page blue, so the colour of any pixel shows
    // which page covers it.
    anim.currentBitmap.eraseColor(Color.RED)
    anim.nextBitmap.eraseColor(Color.BLUE)
    anim.onTouchEvent(event(MotionEvent.ACTION_DOWN, 800f), false)
    anim.onTouchEvent(event(MotionEvent.ACTION_UP, 800f), false)
    // The turn run to its end: its last frame shows the next page alone.
    anim.abortScroll()
    val frame = Bitmap.createBitmap(1000, 1600, Bitmap.Config.ARGB_8888)
    anim.drawMove(Canvas(frame))
    // The point (250, 800) lies in the left half at mid height, where the old page would still
    // show if the fold had not finished.
    assertEquals(Color.BLUE, frame.getPixel(250, 800))
  }

  @Test
  fun aCatalogueRowBecomesAChapterTiedBackToIt() {
    // The constructor arguments map, in order, to bookId, title, cid, link, start and end, as the
    // asserts below read them back.
    val row = BookChapterData("book-1", "第一章", "c1", "/chapter/1", 10L, 99L)
    val chapter = row.txtChapter
    assertEquals("c1", chapter.cid)
    assertEquals("book-1", chapter.bookId)
    assertEquals(10L, chapter.start)
    assertEquals(99L, chapter.end)
    // The chapter keeps a reference to the very row it was made from.
    assertSame(row, chapter.bookChapterData)
    assertEquals("第一章", chapter.convertTitle())
  }

  @Test
  fun linesBeforeTheFirstParagraphStartContinueThePreviousPage() {
    // The first line ends in a newline, and the second starts with two U+3000 ideographic spaces,
    // the paragraph start. splitIndex is therefore 1, the index of that line.
    val page = PageInfo().apply { lines = listOf("接上页的话\n", "\u3000\u3000新的一段", "还在这一段") }
    assertEquals(1, page.splitIndex)
    // When no line starts a paragraph, splitIndex equals the line count, here 3.
    assertEquals(3, PageInfo().apply { lines = listOf("a", "b", "c") }.splitIndex)
  }
}
