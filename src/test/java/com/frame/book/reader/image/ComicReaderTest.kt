/*
 * Tests the comic reader, ActivityImageReader, against the local book site. setUp points ARouter's
 * stored context at this test's application and resets OpenBook's lastClickTime by reflection, and
 * tearDown restores the page style captured in setUp. A comic opens either through OpenBook from a
 * bare host or straight on the /book/ReaderImageBook route with the book parcelled under KEY_BOOK.
 * The started intent is then built into the reader by hand. The checks read the reader's list
 * rows, its catalogue adapter, its footer and the kept reading record.
 */
package com.frame.book.reader.image

import android.app.Application
import java.time.Duration
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.entities.SearchBook
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * The comic reader: a comic of a comic source opens through OpenBook on its route and is read; a comic
 * whose source is gone shows the failure text; the settings sheet puts a picked background on the pages.
 */
@RunWith(RobolectricTestRunner::class)
// The screen's ad timer reads the ad configuration, which AdManager keeps for the life of the process; the
// extra instrumented package gives this class a sandbox of its own, so the tests after it start without it.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.reader.image"])
class ComicReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()
  /**
   * Set fresh in each setUp, since BookSite.start gives the base every address is built on.
   */
  private lateinit var base: String
  /**
   * Captured before any test changes it, so tearDown can put it back.
   */
  private lateinit var style: PageStyle

  /** Runs the main looper until [check] holds, for up to about 30 s: a busy machine serves the book site slowly. */
  private fun waitUntil(check: () -> Boolean) {
    repeat(3000) {
      // idleFor lets the frames run, whose layout passes tell the list which chapter it shows.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      // Returns as soon as the check holds; after 3000 rounds it returns anyway and the caller's
      // assertion reports the failure.
      if (check()) return
      Thread.sleep(10)
    }
  }

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    // ARouter starts a route opened without a screen from the Application it first had, and the two-second
    // block between opens is process-wide: both point at this test's start.
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    base = BookSite.start()
    style = ReadSettingManager.pageStyle
  }

  @After
  fun tearDown() {
    // OpenBook's two-second open block is process-wide, and the page style is kept for the process.
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    ReadSettingManager.pageStyle = style
  }

  /**
   * Every comic uses the same book page, and only the source id and name differ. bookType 2 is the
   * case the first test expects OpenBook to route to ActivityImageReader.
   */
  private fun comic(sourceId: String, name: String) = OpenMeshBook(
    MeshBook(bookUrl = "$base/book/5.html", name = name, author = "许青", bookSourceMainId = sourceId,
      bookUUID = MeshBook.bookUUID(name, "许青")),
    bookType = 2
  )

  /** The reader opened on its route, as the shelf and the reading history open a comic. */
  private fun openOnRoute(book: OpenMeshBook): ActivityImageReader {
    // Reset before every open, because the first test opens twice and the second open would
    // otherwise fall inside the block.
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    val request = RouteRequest.fromUri("/book/ReaderImageBook")
    request.putParcelable("KEY_BOOK", book)
    // Navigating with the application records the started reader on the application's shadow,
    // where the next line takes it.
    request.navigate(app, null)
    return Robolectric.buildActivity(ActivityImageReader::class.java, shadowOf(app).nextStartedActivity).setup().get()
  }

  /**
   * The rows of the picture list, as its adapter holds them.
   */
  private fun rows(reader: ActivityImageReader): List<Any> =
    CartoonRecyclerView.adapterOf(reader.findViewById(R.id.rvCartoon)).data

  @Test
  fun comicOpensOnItsRouteListsEachChaptersPicturesAndKeepsTheChapterTurnedTo() {
    val source = BookSite.comicSource(base)
    // The comic as the book city's comic tab leaves it: a search result of its source.
    runBlocking(Dispatchers.IO) {
      appDb.bookSourceDao.insert(source)
      // The comic is also stored as a search result of its source.
      appDb.searchBookDao.insert(SearchBook(bookUrl = "$base/book/5.html", name = "纸飞机", author = "许青",
        bookSourceMainId = source.bookSourceMainId))
    }
    // Opened the way the book detail page (a fragment in ActivityCommonBind) opens a book: OpenBook routes a comic.
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java).setup().get()
    OpenBook().apply { openBook = comic(source.bookSourceMainId, "纸飞机") }.readMeshBook(host)
    // OpenBook routes asynchronously, so the started activity is polled for.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val started = shadowOf(app).nextStartedActivity
    assertEquals(ActivityImageReader::class.java.name, started.component?.className)
    val reader = Robolectric.buildActivity(ActivityImageReader::class.java, started).setup().get()

    // Seven rows: chapter 1's title and its 3 pictures, then chapter 2's title and its 2 pictures.
    waitUntil { rows(reader).size >= 7 }
    assertEquals(listOf("第1话 起飞", "第2话 降落"), reader.binding.pageView.getChapterList().map { it.title })
    val items = rows(reader).filterIsInstance<CartoonItem>()
    // Type 1 rows are chapter titles; others are shown as empty strings, so the list marks where
    // each title sits.
    assertEquals(listOf("第1话 起飞", "", "", "", "第2话 降落", "", ""),
      items.map { if (it.type == 1) it.title else "" })
    // Type 2 rows are the pictures in reading order, three of chapter 1 and then two of chapter 2.
    assertEquals((1..3).map { "$base/comic/5/1/$it.png" } + (1..2).map { "$base/comic/5/2/$it.png" },
      items.filter { it.type == 2 }.map { it.image })

    // In the catalogue shown last chapter first, the first row is the second chapter: turning to it shows it in
    // the footer and keeps it as the book's place.
    reader.viewModel.isReversed = true
    reader.binding.rvMulu.performItemClick(reader.binding.rvMulu, 0, 0L)
    waitUntil { reader.binding.readerBottomPage.tvPage.text.toString() == "2/2" }
    assertEquals("2/2", reader.binding.readerBottomPage.tvPage.text.toString())
    // The record keeps the chapter from 0, so the second chapter is 1 while the footer shows it
    // from 1 as 2/2.
    assertEquals(1, reader.viewModel.bookRecord.chapter)

    // Opened again, the comic starts at the kept chapter.
    val again = openOnRoute(comic(source.bookSourceMainId, "纸飞机"))
    waitUntil { again.binding.readerBottomPage.tvPage.text.toString() == "2/2" }
    // The reopened comic starts at chapter index 1, the one kept above.
    assertEquals(1, again.binding.pageView.getChapterPos())
  }

  @Test
  fun theMenusCatalogueListsTheChapters() {
    val source = BookSite.comicSource(base)
    runBlocking(Dispatchers.IO) { appDb.bookSourceDao.insert(source) }
    val reader = openOnRoute(comic(source.bookSourceMainId, "纸飞机"))
    // Both the chapter list and the loaded flag are awaited before the menu is opened.
    waitUntil { reader.binding.pageView.getChapterList().size == 2 && reader.viewModel.isLoaded }
    reader.toggleMenu()
    val list = reader.binding.rvMulu
    // the rows are filled on the screen's thread: a list changed from another thread is not laid out again
    val notifiedOn = ArrayList<Boolean>()
    // Registered before the catalogue opens, so the first fill is recorded; each change records
    // whether it ran on the main looper.
    list.adapter.registerDataSetObserver(object : android.database.DataSetObserver() {
      override fun onChanged() { notifiedOn += Looper.myLooper() == Looper.getMainLooper() }
    })
    reader.binding.llReadMulu.performClick()
    // Two children, one per chapter.
    waitUntil { notifiedOn.isNotEmpty() && list.childCount == 2 }
    // Exactly one change, made on the main thread.
    assertEquals(listOf(true), notifiedOn)
    // Opening the catalogue hides the top menu.
    assertEquals(false, reader.binding.llTopMenu.isShown)
    assertEquals("共2章", reader.binding.tvBookChapterNumber.text.toString())
    assertEquals(listOf("第1话 起飞", "第2话 降落"), (0 until list.childCount).map {
      list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() })
    // the order toggle turns the list round, on the screen's thread too
    reader.binding.tvPaiXu.performClick()
    val first = { list.getChildAt(0)?.findViewById<TextView>(R.id.tvName)?.text?.toString() }
    // The toggle must cause a second change and put chapter 2 first.
    waitUntil { notifiedOn.size == 2 && first() == "第2话 降落" }
    assertEquals(listOf(true, true), notifiedOn)
    assertEquals("第2话 降落", first())
  }

  @Test
  fun comicWhoseSourceIsGoneShowsTheFailureText() {
    // This source id is never inserted, so loading the comic fails.
    val reader = openOnRoute(comic("$base#comic-gone", "无源漫画"))
    val state = reader.findViewById<TextView>(R.id.tvState)
    waitUntil { state.text.toString() == "加载失败" }
    assertEquals("加载失败", state.text.toString())
    assertEquals(View.VISIBLE, state.visibility)
    // A failed load leaves the picture list empty.
    assertEquals(emptyList<Any>(), rows(reader))
  }

  @Test
  fun settingsSheetPutsThePickedBackgroundOnThePages() {
    // The comic without a source is enough here: the settings sheet does not need a loaded comic.
    val reader = openOnRoute(comic("$base#comic-gone", "无源漫画"))
    reader.binding.llReadSetting.performClick()
    lateinit var sheet: NiceDialogFragment<*>
    waitUntil {
      reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.bindingClass == BookDialogBookImageSettingBinding::class.java }?.also { sheet = it }?.view != null
    }
    val view = sheet.requireView()
    // The sheet lists the backgrounds; the black one is the seventh.
    val list = view.findViewById<RecyclerView>(R.id.rvBg)
    // Scrolled before layout so that position 6 is bound when the sheet is measured and laid out.
    list.scrollToPosition(6)
    // The width is fixed and the height is capped at 1920; the layout then uses the height the
    // sheet asked for.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight)
    list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
    // One click sets the style on the page view and in the saved settings, and recolours the sheet
    // itself.
    assertEquals(PageStyle.Hei, reader.binding.pageView.getPageStyle())
    assertEquals(PageStyle.Hei, ReadSettingManager.pageStyle)
    assertEquals(PageStyle.Hei.dialogBgColorInt(), (view.background as android.graphics.drawable.ColorDrawable).color)
  }
}
