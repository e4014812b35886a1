/*
 * Opens an audiobook through the app's real entry points and follows it from the chapter list to
 * the playback service. The first test adds an audio source of the local book site to the database
 * and opens the book through OpenBook from a bare host. It then takes the ACTION_PLAY intent the
 * reader queued and runs AudioPlayService with it by hand, checking the played address, the stored
 * audio record, a speed carried into a second service instance, and the change-source page. The
 * second test opens the book on its route before its source exists, then adds the source and taps
 * the error text. Both read the chapters and play address through AudioPlay and AudioPlayService
 * statics, which hold for the whole sandbox rather than one reader.
 */
package com.frame.book.reader.audio

import android.app.Application
import androidx.appcompat.app.AlertDialog
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openedReader
import com.frame.book.reader.routedReader
import com.frame.book.reader.waitLong
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.booksite.BookSite

/**
 * An audiobook of an audio source opens through OpenBook on its route, its chapters come from the book
 * site, the first one is played from the sound file its page names, and that address is kept, a speed picked
 * after it plays the next; a book whose
 * source is gone shows the retry text, whose tap loads the book once the source is back.
 */
@RunWith(RobolectricTestRunner::class)
// The screen's ad timer reads the ad configuration, which AdManager keeps for the life of the process; the
// extra instrumented package gives this class a sandbox of its own, so the tests after it start without it.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.reader.audio"])
class AudioReaderTest {

  /**
   * The application is read again on each use rather than stored in a field.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Test
  fun audiobookOpensOnItsRouteAndPlaysItsFirstChapter() {
    AppHolder.setup(app, false)
    // Every address checked below, the book page, the chapter page and the sound file, is built on
    // the base this returns.
    val base = BookSite.start()
    val source = BookSite.audioSource(base)
    // The insert runs on the IO dispatcher and blocks until it is done, so the source is in the
    // database before OpenBook looks it up.
    runBlocking(Dispatchers.IO) { appDb.bookSourceDao.insert(source) }
    // bookType 1 is the case this test expects OpenBook to route to ActivityAudioReader; bookUUID
    // is derived from the same name and author given to MeshBook.
    val book = OpenMeshBook(
      MeshBook(bookUrl = "$base/book/4.html", name = "夜航电台", author = "沈听", bookSourceMainId = source.bookSourceMainId,
        bookUUID = MeshBook.bookUUID("夜航电台", "沈听")),
      bookType = 1
    )
    // Opened the way the book detail page (a fragment in ActivityCommonBind) opens a book: OpenBook
    // routes an audio book.
    val activity = openedReader<ActivityAudioReader> {
      // The book detail page's host is stood up as a plain ActivityCommonBind, and openedReader
      // turns what the block starts into the ActivityAudioReader under test.
      OpenBook().apply { openBook = book }.readMeshBook(Robolectric.buildActivity(ActivityCommonBind::class.java).setup().get())
    }
    assertEquals("夜航电台", activity.binding.tvTitle.text.toString())

    // peek leaves the intent queued, so nextStartedService below still receives it.
    waitLong { shadowOf(app).peekNextStartedService() != null }
    // The three chapters arrive from the book site in page order.
    assertEquals(listOf("第1集 第一封信", "第2集 回信", "第3集 署名"), AudioPlay.chapters.map { it.title })
    assertEquals("第1集 第一封信", activity.binding.tvSubTitle.text.toString())
    val play = shadowOf(app).nextStartedService
    // The reader only asks for playback; nothing plays until the service is built from this intent
    // below.
    assertEquals(AudioPlay.ACTION_PLAY, play.action)

    // The same intent is driven through create and startCommand with start id 1.
    val service = Robolectric.buildService(AudioPlayService::class.java, play).create().startCommand(0, 1)
    // playUrl is filled asynchronously once the chapter page names its sound file, so it is polled
    // before it is compared.
    waitLong { AudioPlayService.playUrl.isNotEmpty() }
    assertEquals("$base/audio/4/1.wav", AudioPlayService.playUrl)
    // The audio record is keyed by the chapter's page address, not by the sound file, and is
    // written after playback starts, so the database is polled.
    waitLong { runBlocking(Dispatchers.IO) { appDb.audioRecordDao.find("$base/book/4/1.html") }?.playUrl != null }
    assertEquals("$base/audio/4/1.wav", runBlocking(Dispatchers.IO) { appDb.audioRecordDao.find("$base/book/4/1.html") }?.playUrl)
    // The first instance is destroyed so the next one starts from the stored settings rather than
    // a running player.
    service.destroy()

    // A speed picked while the service is stopped is the speed of the next play.
    activity.binding.tvSpeed.performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
    // Item position 3 of the speed list is the one whose label this asserts.
    assertEquals("1.5倍速", activity.binding.tvSpeed.text.toString())
    // A second instance from the same intent, start id 2, must pick up the stored speed on
    // creation.
    val next = Robolectric.buildService(AudioPlayService::class.java, play).create().startCommand(0, 2)
    assertEquals(1.5f, next.get().getPlayer().playbackParameters.speed)
    next.destroy()

    // The change-source row opens the change-source page among the book's audio sources.
    activity.binding.tvChangeSource.performClick()
    var page: android.content.Intent? = null
    // The change-source page may be recorded on the activity's shadow or the application's, so
    // both are checked.
    waitLong { page = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity; page != null }
    // The page is a fragment route carried in the KEY_FRAGMENT extra of the started host.
    assertEquals("/fengshen/fragment_change_book_source", page!!.getStringExtra("KEY_FRAGMENT"))
  }

  @Test
  fun audiobookWhoseSourceIsGoneShowsTheRetryTextWhichLoadsItOnceTheSourceIsBack() {
    val base = BookSite.start()
    // The copy's source id is one not yet in the database, so the first load finds no source.
    val source = BookSite.audioSource(base).copy(bookSourceMainId = "$base#audio-back")
    val book = OpenMeshBook(MeshBook(bookUrl = "$base/book/4.html", name = "无源之书", author = "佚名",
      bookSourceMainId = source.bookSourceMainId, bookUUID = MeshBook.bookUUID("无源之书", "佚名")), bookType = 1)
    val activity = routedReader<ActivityAudioReader>("/book/ReaderAudioBook", book)

    waitLong { activity.binding.tvError.visibility == android.view.View.VISIBLE }
    assertEquals("加载失败，点击重试！", activity.binding.tvError.text.toString())
    // No service is started when loading the chapters failed.
    assertEquals(null, shadowOf(app).peekNextStartedService())

    // The text is the retry: with the source back, a tap loads the chapters and the player shows.
    runBlocking(Dispatchers.IO) { appDb.bookSourceDao.insert(source) }
    activity.binding.tvError.performClick()
    // The error text hides once the chapters load.
    waitLong { activity.binding.tvError.visibility == android.view.View.GONE }
    assertEquals(android.view.View.VISIBLE, activity.binding.tvSubTitle.visibility)
    assertEquals(listOf("第1集 第一封信", "第2集 回信", "第3集 署名"), AudioPlay.chapters.map { it.title })
  }
}
