/*
 * Checks that AudioPlay keeps a playback position per chapter link in the app database. The test
 * gives AudioPlay three chapters, each with its own link, and plays chapter 1. It saves a
 * position, then waits until the database holds it. It then switches to chapter 2 and back to
 * chapter 1, checking each time which record AudioPlay loaded. playChapter finishes
 * asynchronously, so every switch waits for its callback before anything is asserted.
 */
package com.frame.book.reader.audio

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.frame.book.reader.entity.TxtChapter
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An audiobook keeps where each chapter was left: the position saved for a chapter comes back
 * when the chapter is played again, and another chapter starts from its own record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayRecordTest {

  /**
   * Polls for at most 10 s of real time, advancing the main looper 50 ms per round. It returns
   * without failing when time runs out.
   */
  private fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      Thread.sleep(20)
    }
  }

  private fun select(index: Int) {
    var loaded = false
    // The callback sets loaded once playChapter has finished loading the chapter.
    AudioPlay.playChapter(index) { loaded = true }
    waitFor { loaded }
  }

  @Test
  fun positionIsSavedAndRestoredPerChapter() {
    // Only the application is set, without the full AppHolder.setup.
    AppHolder.application = RuntimeEnvironment.getApplication()
    // Builds three chapters with index 0 to 2, titles numbered from 1 and a distinct link each.
    AudioPlay.setChapters((0..2).map { i ->
      TxtChapter().apply {
        title = "第${i + 1}集"
        index = i
        realChapterLink = "https://audio.test/$i.mp3"
      }
    })
    select(1)
    AudioPlay.saveRecord { position = 65_000 }
    // The database is read on the IO dispatcher inside runBlocking and polled until the saved
    // position is stored under chapter 1's link.
    waitFor { runBlocking(Dispatchers.IO) { appDb.audioRecordDao.find("https://audio.test/1.mp3") }?.position == 65_000 }

    select(2)
    // Chapter 2 has no saved record, so it starts from position 0.
    assertEquals(0, AudioPlay.audioRecord.position)
    assertEquals("第3集", AudioPlay.currentChapter.value?.title)

    select(1)
    // Back on chapter 1, its own record is loaded again, with the same position and link.
    assertEquals(65_000, AudioPlay.audioRecord.position)
    assertEquals("https://audio.test/1.mp3", AudioPlay.audioRecord.link)
  }
}
