/*
 * Checks PageLoader's pagination, page and chapter turning, and its loading and error states on
 * two chapters held in a mutable map. setUp wires a stub reader, the loader and a listener that
 * records chapter changes, the finish event and the cids the loader asks for. It then lays the
 * view out before opening, because pages are cut only once the view has a size. Text is compared
 * through normalized and pageText, so only the characters themselves are compared.
 */
package com.frame.book.reader.pageLoader

import android.app.Application
import android.view.View
import app.AppHolder
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.PageLayout
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.BufferedReader
import java.io.StringReader

/** The page engine's rules, on chapters held in memory. */
@RunWith(RobolectricTestRunner::class)
class PageLoaderTest {

  class TestReader : ActivityBaseReader() {
    lateinit var loader: PageLoader
    override fun bindRootView(): View = View(this)
    override fun openBookId() = "book-1"
    override fun hideNavigationBar() {}
    override fun loadChapterInfo(chapters: List<TxtChapter>) {}
    override fun isChapterCached(chapterId: String) = true
    override fun pageLoader(): PageLoader = loader
  }

  /** Chapters whose text is in a map; a chapter missing from it has no text yet. */
  class MemoryLoader(view: PageView, reader: ActivityBaseReader, val texts: MutableMap<String, String>) :
    PageLoader(view, reader) {
    /**
     * The cids given to requestChapters, in order; the listener in setUp fills it.
     */
    val requested = ArrayList<String>()
    override fun getBookRecordData(): BookRecordData? = null
    override fun saveBookRecordData(chapter: Int, pagePos: Int) {}
    override fun getChapterReader(chapter: TxtChapter?): BufferedReader? =
      texts[chapter?.cid]?.let { BufferedReader(StringReader(it)) }
    override fun hasChapterData(chapter: TxtChapter?) = texts.containsKey(chapter?.cid)
    override fun refreshChapterList() {}
    override fun refreshChapter() {}
  }

  private lateinit var view: PageView
  private lateinit var loader: MemoryLoader
  /**
   * Only onChapterChange and onReadFinish add to it, as "chapter:N" and "finish".
   */
  private val listenerEvents = ArrayList<String>()

  private fun chapter(cid: String, title: String) = TxtChapter().apply { this.cid = cid; this.title = title }

  // Long enough to need several pages whatever the font metrics of the test runtime.
  private val text1 = (1..400).joinToString("\n") { "第${it}段，天色渐晚，山路弯弯，少年背着书箱慢慢走回家去。" }
  /**
   * A short ASCII chapter; on its pages the text appears in full width.
   */
  private val text2 = (1..20).joinToString("\n") { "Chapter two line $it ends here." }

  @Before
  fun setUp() {
    val app = RuntimeEnvironment.getApplication() as Application
    AppHolder.application = app
    val reader = Robolectric.buildActivity(TestReader::class.java).get()
    view = PageView(app)
    loader = MemoryLoader(view, reader, mutableMapOf("c1" to text1, "c2" to text2))
    reader.loader = loader
    view.attachPageLoader(loader)
    loader.setOnPageChangeListener(object : PageChangeListener {
      override fun onChapterChange(pos: Int) { listenerEvents += "chapter:$pos" }
      override fun onPageCountChange(count: Int) {}
      override fun onPageChange(pos: Int) {}
      override fun onCategoryFinish(chapters: List<TxtChapter>?) {}
      override fun requestChapters(requestChapters: List<TxtChapter>?) {
        requestChapters?.forEach { loader.requested += it.cid }
      }
      override fun onReadFinish() { listenerEvents += "finish" }
      override fun onDrawBottomPage(percent: String) {}
      override fun onPageStyleChange(pageStyle: PageStyle) {}
    })
    view.layout(0, 0, 1080, 1920)
    loader.addAllChapter(listOf(chapter("c1", "第一章 回家"), chapter("c2", "Chapter Two")))
    loader.openChapter()
  }

  /** What pagination keeps of a text: no blanks, ASCII turned full width. */
  private fun normalized(text: String) = PageLayout.toFullWidth(text.replace(Regex("\\s"), ""))

  /**
   * Drops the first lineCount entries of lines, the line breaks and the U+3000 spaces, so the page
   * can be compared with normalized text.
   */
  private fun pageText(page: PageInfo): String =
    page.lines.drop(page.lineCount).joinToString("") { it.replace("\n", "") }.replace("\u3000", "")

  @Test
  fun paginationKeepsEveryCharacterInOrderForwardAndBack() {
    assertEquals(PageLoader.STATUS_FINISH, loader.pageStatus)
    val forward = StringBuilder(pageText(loader.currentPage!!))
    val pages = loader.currentPageList!!.size
    assertTrue(pages > 1)
    // Starting from page 0, pages - 1 calls to next reach the chapter's last page, and each call
    // must succeed.
    repeat(pages - 1) {
      assertTrue(loader.next())
      forward.append(pageText(loader.currentPage!!))
    }
    assertEquals(normalized(text1), forward.toString())

    val backward = ArrayList<String>()
    backward += pageText(loader.currentPage!!)
    repeat(pages - 1) {
      assertTrue(loader.prev())
      backward += pageText(loader.currentPage!!)
    }
    // Going back with prev must visit the same pages; reversing the list puts them back in forward
    // order.
    assertEquals(forward.toString(), backward.reversed().joinToString(""))
    assertEquals(0, loader.pagePos)
  }

  @Test
  fun lastPageTurnsToTheNextChapterAndTheBookEnds() {
    // next is called until the chapter index changes, so the last call is the one that crosses
    // into chapter 1.
    while (loader.chapterPos == 0) assertTrue(loader.next())
    assertEquals(1, loader.chapterPos)
    assertEquals(0, loader.pagePos)
    assertTrue(listenerEvents.contains("chapter:1"))
    // Back from the first page of chapter 2 lands on the last page of chapter 1.
    assertTrue(loader.prev())
    assertEquals(0, loader.chapterPos)
    assertEquals(loader.currentPageList!!.size - 1, loader.pagePos)
    loader.skipToChapter(1)
    // next returns false once no page is left; reaching the end of the last chapter fires
    // onReadFinish.
    while (loader.next()) Unit
    assertTrue(listenerEvents.contains("finish"))
  }

  @Test
  fun aChapterWithoutTextIsRequestedAndAFailedOneShowsTheErrorPage() {
    // Removing c2 makes hasChapterData false, so skipping to it leaves the loader in
    // STATUS_LOADING and asks the listener for c2.
    loader.texts.remove("c2")
    loader.skipToChapter(1)
    assertEquals(PageLoader.STATUS_LOADING, loader.pageStatus)
    assertTrue(loader.requested.contains("c2"))
    // The error page is shown by hand; in STATUS_ERROR, next returns false.
    loader.showErrorPage("章节走丢了", "请尝试刷新或换源找回新章节哦", true, true, true)
    assertEquals(PageLoader.STATUS_ERROR, loader.pageStatus)
    assertFalse(loader.next())
  }
}
