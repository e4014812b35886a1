/*
 * Robolectric tests drive the process-wide listen manager from ReaderLazyHolder against a stub
 * reader activity whose page loader serves one chapter from memory. setUp builds the reader, binds
 * a laid-out PageView to a MemoryLoader, then adds and opens chapter c1. It also clears
 * VoiceEngine.speechList so a test can tell when the engine receives this chapter. Each test
 * starts listening and runs the main looper until the result shows, and tearDown resets the
 * manager and releases the engine because both outlive a single test.
 */
package com.frame.book.reader.listen

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import app.event.PlainEventC
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.PageLayout
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import com.frame.tts.engine.VoiceEngine
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.StringReader

/** Listening to a text book through the reader's own listen manager, and its sleep timer. */
@RunWith(RobolectricTestRunner::class)
class BookListenTest {

  /**
   * Every chapter counts as cached, and pageLoader returns whatever setUp assigned to loader, so
   * loader must be set before anything asks the reader for its pages.
   */
  class TestReader : ActivityBaseReader() {
    lateinit var loader: PageLoader
    override fun bindRootView(): View = View(this)
    override fun openBookId() = "book-1"
    override fun hideNavigationBar() {}
    override fun loadChapterInfo(chapters: List<TxtChapter>) {}
    override fun isChapterCached(chapterId: String) = true
    override fun pageLoader(): PageLoader = loader
  }

  /**
   * Chapter text is looked up by cid in texts; a chapter with no entry gets a null reader and
   * reports no data.
   */
  class MemoryLoader(view: PageView, reader: ActivityBaseReader, private val texts: Map<String, String>) :
    PageLoader(view, reader) {
    override fun getBookRecordData(): BookRecordData? = null
    override fun saveBookRecordData(chapter: Int, pagePos: Int) {}
    override fun getChapterReader(chapter: TxtChapter?): BufferedReader? =
      texts[chapter?.cid]?.let { BufferedReader(StringReader(it)) }
    override fun hasChapterData(chapter: TxtChapter?) = texts.containsKey(chapter?.cid)
    override fun refreshChapterList() {}
    override fun refreshChapter() {}
  }

  private lateinit var reader: TestReader
  /**
   * A getter, so each use reads the holder's current manager instead of one captured when the test
   * object was built.
   */
  private val listen get() = ReaderLazyHolder.listenManager

  @Before
  fun setUp() {
    val app = RuntimeEnvironment.getApplication() as Application
    AppHolder.application = app
    reader = Robolectric.buildActivity(TestReader::class.java).get()
    val view = PageView(app)
    // Forty paragraphs joined by newlines make up the chapter's body.
    val text = (1..40).joinToString("\n") { "第${it}段，夜里的灯一盏一盏亮起来，街上的人慢慢少了。" }
    reader.loader = MemoryLoader(view, reader, mapOf("c1" to text))
    view.attachPageLoader(reader.loader)
    view.layout(0, 0, 1080, 1920)
    reader.loader.addAllChapter(listOf(TxtChapter().apply { cid = "c1"; title = "第一章" }))
    reader.loader.openChapter()
    // speechList is static, so it is cleared here; otherwise a list left by an earlier test would
    // end the polling loop at once.
    VoiceEngine.speechList = null
  }

  @After
  fun tearDown() {
    listen.reset()
    // The voice engine lives as long as the process (nothing in the app releases it): give it back.
    VoiceEngine.getEngine().release()
  }

  @Test
  fun readingAloudHandsTheChapterFromTheOpenPageToTheEngine() {
    listen.start()
    listen.startRead(reader)
    // The loop polls for up to 10 s, running pending main-looper tasks and sleeping 20 ms each
    // round; if time runs out, the !! below throws and the test fails.
    val deadline = System.currentTimeMillis() + 10_000
    while (VoiceEngine.speechList == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val spoken = VoiceEngine.speechList!!
    // The chapter title is read first, then the paragraphs as the page shows them.
    assertEquals("第一章", spoken[0].getContent())
    // The expected prefix goes through PageLayout.toFullWidth so it is compared in the same form
    // as the page text.
    assertTrue(spoken[1].getContent().trim().startsWith(PageLayout.toFullWidth("第1段")))
    assertTrue(spoken.last().isLast)
    // The last spoken item sits on the chapter's last page index; with 3 cached pages it must be
    // 2.
    assertEquals(reader.loader.getCachedChapterPageCount(0) - 1, spoken.last().pagePosition)
    assertTrue(listen.isPlaying())
  }

  @Test
  fun aPageSleepTimerEndsListeningAndAsksTheReadersToClose() {
    val closeEvents = ArrayList<PlainEventC>()
    // A bare lifecycle owner held at RESUMED lets LiveEventBus deliver PlainEventC to the observer
    // without an activity.
    val watcher = object : LifecycleOwner {
      val registry = LifecycleRegistry(this)
      override val lifecycle: Lifecycle get() = registry
    }
    watcher.registry.currentState = Lifecycle.State.RESUMED
    LiveEventBus.get(PlainEventC::class.java).observe(watcher) { closeEvents += it }
    listen.start()
    // With the two-page timer, the first playNext leaves playing on with no close event, and the
    // second stops playing and posts exactly one.
    listen.setTimer(reader.lifecycleScope, ListenTimeOption.TWO_PAGE)
    listen.playNext()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(listen.isPlaying())
    assertTrue(closeEvents.isEmpty())

    listen.playNext()
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(listen.isPlaying())
    assertEquals(1, closeEvents.size)
  }

  /** Ending listening releases the media session, which gives back the audio focus it asked for. */
  @Test
  fun endingListeningGivesUpTheAudioFocus() {
    val app = RuntimeEnvironment.getApplication()
    // the session is built for the voice engine's application, as the app's start sets it
    VoiceEngine.application = app
    listen.start()
    shadowOf(Looper.getMainLooper()).idle()
    // Focus is requested through the player's audio source so that reset has a request to abandon.
    assertTrue(unnamed.VoicePlayer.audioSource!!.requestAudioFocus())
    listen.reset()
    shadowOf(Looper.getMainLooper()).idle()
    val audio = app.getSystemService(android.media.AudioManager::class.java)
    // The shadow AudioManager records the last abandoned request, and a non-null value shows that
    // reset gave the focus back.
    assertTrue(shadowOf(audio).lastAbandonedAudioFocusRequest != null)
  }
}
