package com.frame.book.reader.mesh

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookAutoReadBinding
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.reader.listen.ListenTimeOption
import com.frame.tts.engine.VoiceEngine
import androidx.recyclerview.widget.RecyclerView
import com.frame.book.databinding.BookDialogMeshReaderMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageMode
import com.frame.book.reader.laidOut
import com.frame.book.reader.sheetOf
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.google.android.gms.internal.ads.qh0
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.http.MineApi
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Intent
import com.frame.book.reader.entity.BookMeshMarkData
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import android.speech.tts.TextToSpeech
import com.frame.tts.system.SystemVoiceManager
import java.util.Locale
import app.util2.AppServices
import book.reader.toolbar.ReaderLazyHolder
import com.frame.plank.databinding.PlankDialogConfirmBinding
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.tts.notify.ListenNotifyActions
import com.frame.tts.notify.ListenNotifyReceiver
import com.frame.tts.notify.ListenNotifyService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import stub.server.BookData
import stub.server.MineData
import stub.server.StubServer
import testutil.connectWifi

/**
 * The text reader opened the way the book detail page opens a book, with a book of the book
 * site, and the reader dialogs its menu opens: the reading look, auto-read, and the
 * toolbar's "more" sheet: a bookmark and a chapter error report.
 * The reader reads the ad configuration (AdManager keeps it for the life of the process) and sets up
 * the voice engine, as on a device; the extra instrumented package gives this class a sandbox (a
 * process) of its own, so the tests after it start with neither.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.reader.mesh"])
class MeshReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(500, 0, check)

  private lateinit var reader: ActivityMeshReader
  private lateinit var sourceId: String

  @Before
  fun openBook() {
    AppHolder.setup(app, false)
    LitePal.initialize(app)
    ApiConfig.baseUrl = StubServer.start()
    val base = BookSite.start()
    val source = BookSite.htmlSource(base).copy(indexSourceType = "2")
    sourceId = source.bookSourceMainId
    runBlocking(Dispatchers.IO) {
      appDb.bookSourceDao.insert(source)
      // What a search on the source left: the book page, its table of contents not read yet.
      appDb.searchBookDao.insert(SearchBook(bookUrl = "$base/book/1.html", name = "青石巷", author = "林远舟", bookSourceMainId = source.bookSourceMainId))
    }
    val book = OpenMeshBook(
      MeshBook(bookUrl = "$base/book/1.html", name = "青石巷", author = "林远舟", bookSourceMainId = source.bookSourceMainId,
        bookUUID = MeshBook.bookUUID("青石巷", "林远舟")),
      bookType = 0
    )
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java).setup().get()
    // OpenBook refuses a second open within 2 s (a double tap); each test's open is a tap of its own.
    OpenBook::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    OpenBook().apply { openBook = book }.readMeshBook(host)
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val started = shadowOf(app).nextStartedActivity
    assertEquals(ActivityMeshReader::class.java.name, started.component?.className)
    reader = Robolectric.buildActivity(ActivityMeshReader::class.java, started).setup().get()
    waitUntil { reader.meshPageLoader.pageStatus == PageLoader.STATUS_FINISH }
  }

  @After
  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
    ReadSettingManager.pageTurning = qh0(1)
    // Each test opens the book at its start, with nothing spoken yet.
    ReadSettingManager.getPrefStore().remove2("${reader.openBookId()}_mesh_book_record")
    VoiceEngine.speechList = null
    // A test's login would put the next test's shelf on the server.
    if (AppServices.getUserCenterService().isLogin()) AppServices.getUserCenterService().loginOut()
  }

  @Test
  fun aReaderOpenedWithoutABookClosesWithoutACrash() {
    // A screen that finishes in onCreate is destroyed next, without being started.
    val empty = Robolectric.buildActivity(ActivityMeshReader::class.java, Intent(app, ActivityMeshReader::class.java)).create()
    assertTrue(empty.get().isFinishing)
    empty.destroy()
  }

  @Test
  fun bookOpensOnItsRouteAndShowsItsFirstChapter() {
    assertEquals(PageLoader.STATUS_FINISH, reader.meshPageLoader.pageStatus)
    assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), reader.meshPageLoader.chapterList.map { it.title })
    val page = reader.meshPageLoader.currentPage!!
    assertTrue(page.lines.joinToString("").contains("雨停的时候"))
  }

  @Test
  fun theDetailsLatestChapterIsTheBooksLastChapter() {
    // Nothing kept yet for the book and its source: the title comes from the chapter list.
    LitePal.deleteAll(LastChapterTitleData::class.java)
    val title = runBlocking { BookMeshManager.readerCore.prefetchChapters(this, Dispatchers.IO, MeshBook.bookUUID("青石巷", "林远舟"), sourceId) }
    assertEquals("第三章 档案馆", title)
  }

  @Test
  fun aChapterMarkedReadIsReadAndNoOtherIs() {
    // What a page turn records: the chapter of this book it turned in.
    val bookId = reader.viewModel.requireBookData().bookId()
    val (first, second) = reader.meshPageLoader.chapterList.map { it.cid }
    BookMeshManager.readerCore.readChapter(bookId, first)
    assertTrue(BookMeshManager.readerCore.isChapterRead(bookId, first))
    assertFalse(BookMeshManager.readerCore.isChapterRead(bookId, second))
    assertFalse(BookMeshManager.readerCore.isChapterRead("another book", first))
  }

  /** Logs a new account in, as the login page does. */
  private fun loggedIn() = runBlocking {
    MineApi.registerByEmail("reader@example.org", "secret1", "").awaitOrNull()
    var ok = false
    MineApi.login("reader@example.org", "", "secret1") { ok = it }
    assertTrue(ok)
  }

  @Test
  fun moreSheetBookmarksThePageAndReportsTheChapter() {
    loggedIn()
    reader.findViewById<View>(R.id.ivToolBarMoreSetting).performClick()
    sheetOf(reader, BookDialogMeshReaderMoreBinding::class.java).findViewById<View>(R.id.tvAddMark).performClick()
    waitUntil { BookData.bookmarks.isNotEmpty() }
    assertEquals("第一章 不走的怀表", BookData.bookmarks.values.single()["chapterName"])
    // The catalogue's bookmark tab lists it; its delete (online only) removes it from the server.
    reader.findViewById<View>(R.id.tvShuQian).performClick()
    waitUntil { (reader.markAdapter.data.firstOrNull() as? BookMeshMarkData)?.chapterName == "第一章 不走的怀表" }
    connectWifi()
    laidOut(reader.findViewById<RecyclerView>(R.id.rvMark)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvDel).performClick()
    waitUntil { BookData.bookmarks.isEmpty() }
    assertTrue(BookData.bookmarks.isEmpty())

    reader.findViewById<View>(R.id.ivToolBarMoreSetting).performClick()
    sheetOf(reader, BookDialogMeshReaderMoreBinding::class.java).findViewById<View>(R.id.tvFeedback).performClick()
    waitUntil { MineData.chapterReports.isNotEmpty() }
    assertEquals(1, MineData.chapterReports.size)
  }

  /** A tap (down, then up) in the middle of the page. */
  private fun tapThePage() {
    val pageView = reader.meshPageLoader.pageView
    pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pageView.width / 2f, pageView.height / 2f, 0))
    pageView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, pageView.width / 2f, pageView.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The reader's open sheets of layout [binding]. */
  private fun sheets(binding: Class<*>) =
    reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().filter { it.bindingClass == binding }

  @Test
  fun settingsSheetEnlargesTheTextAndStartsAutoRead() {
    val size = ReadSettingManager.textSize
    reader.findViewById<View>(R.id.llReadSetting).performClick()
    val sheet = sheetOf(reader, BookDialogBookSettingBinding::class.java)
    sheet.findViewById<View>(R.id.ivZihaoJia).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(size + 1, ReadSettingManager.textSize)
    assertEquals((size + 1).toString(), sheet.findViewById<android.widget.TextView>(R.id.tvZihao).text.toString())

    sheet.findViewById<View>(R.id.tvAutoRead).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(PageMode.AutoPage, reader.meshPageLoader.getCurrentPageMode())
    // While it reads on its own, a tap in the middle of the page opens the auto-read sheet, once; quitting
    // there gives the page its own turning back.
    tapThePage()
    val auto = sheetOf(reader, BookDialogBookAutoReadBinding::class.java)
    assertEquals(1, sheets(BookDialogBookAutoReadBinding::class.java).size)
    auto.findViewById<View>(R.id.llQuit).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertNotEquals(PageMode.AutoPage, reader.meshPageLoader.getCurrentPageMode())
  }

  @Test
  fun theMenusListenStartsReadingAloudSetsTheSleepTimerAndOpensTheBackgroundPage() {
    // The voices set up in the background as the reader opened.
    testutil.waitUntil(500, 50) { VoiceEngine.getEngine().getSpeaker() != null }
    reader.findViewById<View>(R.id.llListenBook).performClick()
    val sheet = sheetOf(reader, BookDialogBookSpeakerBinding::class.java)
    // The device's speech engine (Chinese) answers that it is ready.
    ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    (VoiceEngine.getEngine().getLocalEngine() as SystemVoiceManager).tts?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
    // Opening the sheet starts reading; once it speaks, the sheet's play button shows.
    waitUntil { VoiceEngine.speechList != null && sheet.findViewById<View>(R.id.ivBookState).visibility == View.VISIBLE }
    assertEquals("第一章 不走的怀表", VoiceEngine.speechList!![0].getContent())
    assertTrue(ReaderLazyHolder.listenManager.isPlaying())
    // Speaking puts up the listening notification.
    val services = ArrayList<Intent>()
    waitUntil { generateSequence { shadowOf(app).nextStartedService }.toCollection(services).any { it.action == ListenNotifyActions.ACTION_START } }
    assertEquals(ListenNotifyService::class.java.name, services.last { it.action == ListenNotifyActions.ACTION_START }.component?.className)
    // The sheet's timer row opens the sleep timer; its rows: off, then 10, 20, 30 minutes, ...
    sheet.findViewById<View>(R.id.llDingShi).performClick()
    laidOut(sheetOf(reader, BookDialogReaderListenTimerBinding::class.java).findViewById<RecyclerView>(R.id.rvItems))
      .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    assertEquals(ListenTimeOption.TEN_MINUTE, ReaderLazyHolder.listenManager.getSleepOption())
    // Its background row opens the page that keeps listening going (from the Application ARouter had first: this test's).
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    sheet.findViewById<View>(R.id.tvBackgroundSetting).performClick()
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    assertEquals("/book/FragmentRunBackgroundSetting", shadowOf(app).nextStartedActivity.getStringExtra("KEY_FRAGMENT"))
    // With the sheet closed and the page not turned by listening (mode 0), a tap on the page opens the sheet again, once.
    sheets(BookDialogBookSpeakerBinding::class.java).forEach { it.dismiss() }
    ReadSettingManager.pageTurning = qh0(0)
    tapThePage()
    assertEquals(1, sheets(BookDialogBookSpeakerBinding::class.java).size)
  }

  @Test
  fun turningPastTheLastPageOpensTheFinishPage() {
    // The menu's "next chapter" twice (its taps are let through 300 ms apart), then taps on the page's right side.
    repeat(2) {
      reader.findViewById<View>(R.id.tvNextChapter).performClick()
      testutil.waitUntil(100, 100) { reader.meshPageLoader.chapterPos == it + 1 && reader.meshPageLoader.pageStatus == PageLoader.STATUS_FINISH }
    }
    val pageView = reader.meshPageLoader.pageView
    testutil.waitUntil(50, 500) {
      pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pageView.width * 0.9f, pageView.height / 2f, 0))
      pageView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, pageView.width * 0.9f, pageView.height / 2f, 0))
      shadowOf(app).peekNextStartedActivity() != null
    }
    val finish = shadowOf(app).nextStartedActivity
    assertEquals("/fengshen/FragmentReadFinish", finish.getStringExtra("KEY_FRAGMENT"))
    assertEquals("青石巷", finish.getStringExtra("name"))
  }

  /** The toolbar's back, then the confirm of the dialog it asks with. */
  private fun backAndConfirm() {
    reader.findViewById<View>(R.id.ivToolBarBack).performClick()
    sheetOf(reader, PlankDialogConfirmBinding::class.java).findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
    waitUntil { reader.isFinishing }
  }

  @Test
  fun leavingOffersTheShelfAndConfirmingPutsTheBookOnIt() {
    // The shelf's settings as the shelf reads them at start: the "add to shelf?" reminder is on.
    assertTrue(PlankCacheConfig.getDisplayType().addBookRemind)
    val bookId = reader.viewModel.requireBookData().bookId()
    assertFalse(AppServices.getMeshBookService().inBookShelf(bookId))
    backAndConfirm()
    assertTrue(AppServices.getMeshBookService().inBookShelf(bookId))
    assertTrue(shadowOf(reader).resultIntent.getBooleanExtra("inStore", false))
  }

  @Test
  fun theNotificationsNextButtonListensOnFromTheNextChapterAndLeavingEndsListening() {
    ListenNotifyReceiver().onReceive(app, Intent(ListenNotifyActions.ACTION_NEXT))
    waitUntil { reader.meshPageLoader.chapterPos == 1 }
    assertEquals(1, reader.meshPageLoader.chapterPos)
    assertTrue(ReaderLazyHolder.listenManager.isPlaying())
    // Leaving while listening asks first; confirming ends listening with the reader.
    backAndConfirm()
    assertFalse(ReaderLazyHolder.listenManager.isPlaying())
  }
}
