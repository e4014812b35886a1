package com.frame.book.reader.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.listen.ListenTimeOption
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageMode
import com.frame.book.reader.view.PageView
import com.frame.plank.bean.BookRecordData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.StringReader

/**
 * The reader sheets the text and TXT readers open, on a reader showing one chapter: the reading look
 * (job 35) and auto-read (job 38) from the settings sheet, the sleep timer (job 44).
 */
@RunWith(RobolectricTestRunner::class)
class ReaderDialogsTest {

  class TestReader : ActivityBaseReader() {
    val loader: PageLoader by lazy { MemoryLoader(PageView(this), this) }
    override fun bindRootView(): View = FrameLayout(this)
    override fun openBookId() = "book-1"
    override fun hideNavigationBar() {}
    override fun loadChapterInfo(chapters: List<TxtChapter>) {}
    override fun isChapterCached(chapterId: String) = true
    override fun pageLoader(): PageLoader = loader
  }

  class MemoryLoader(view: PageView, reader: ActivityBaseReader) : PageLoader(view, reader) {
    private val text = (1..60).joinToString("\n") { "第${it}段，雨停的时候，巷口的钟表铺还亮着灯。" }
    override fun getBookRecordData(): BookRecordData? = null
    override fun saveBookRecordData(chapter: Int, pagePos: Int) {}
    override fun getChapterReader(chapter: TxtChapter?): BufferedReader = BufferedReader(StringReader(text))
    override fun hasChapterData(chapter: TxtChapter?) = true
    override fun refreshChapterList() {}
    override fun refreshChapter() {}
  }

  private lateinit var reader: TestReader

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** The open sheet whose layout is [binding]. */
  private fun sheet(binding: Class<*>): View {
    idle()
    return reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
      .last { it.bindingClass == binding }.requireView()
  }

  @Before
  fun setUp() {
    AppHolder.application = RuntimeEnvironment.getApplication() as Application
    reader = Robolectric.buildActivity(TestReader::class.java).setup().get()
    val view = reader.loader.pageView
    view.attachPageLoader(reader.loader)
    view.layout(0, 0, 1080, 1920)
    reader.loader.addAllChapter(listOf(TxtChapter().apply { cid = "c1"; title = "第一章" }))
    reader.loader.openChapter()
  }

  @After
  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
  }

  @Test
  fun settingsSheetEnlargesTheTextAndStartsAutoRead() {
    val size = ReadSettingManager.textSize
    BookSettingDialogHelper.showSettingDialog(BookSettingDialogHelper(reader))
    val settings = sheet(BookDialogBookSettingBinding::class.java)
    settings.findViewById<View>(R.id.ivZihaoJia).performClick()
    assertEquals(size + 1, ReadSettingManager.textSize)
    assertEquals((size + 1).toString(), settings.findViewById<TextView>(R.id.tvZihao).text.toString())

    settings.findViewById<View>(R.id.tvAutoRead).performClick()
    idle()
    assertEquals(PageMode.AutoPage, reader.loader.currentPageMode)
  }

  @Test
  fun sleepTimerSheetSetsTheChosenTimer() {
    BookListenTimerDialog(reader).show()
    val timers = sheet(BookDialogReaderListenTimerBinding::class.java).findViewById<RecyclerView>(R.id.rvItems)
    timers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    timers.layout(0, 0, 1080, 1920)
    // The rows: off, then 10, 20, 30, 60 minutes, ...
    timers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    idle()
    assertEquals(ListenTimeOption.TEN_MINUTE, ReaderLazyHolder.listenManager.getSleepOption())
    // Choosing closes the sheet.
    assertFalse(reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
      .any { it.bindingClass == BookDialogReaderListenTimerBinding::class.java && it.isAdded })
  }
}
