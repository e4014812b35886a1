/*
 * Runs the font page end to end: the reader's settings sheet starts it for a result, and the tests
 * build that activity and reach its online and "my fonts" tabs inside FragmentSelectFont. They
 * click rows and watch ReadSettingManager.font. Online fonts come from the stub server, seeded
 * through BookData.fonts. Local fonts arrive as an EventUploadFont posted on LiveEventBus and are
 * stored as LitePal FontData rows whose id is the file's path. The reader's font is cleared before
 * and after each test.
 */
package com.frame.book.reader.font

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppHolder
import app.event.EventUploadFont
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.oneChapterTxtReader
import com.frame.book.reader.releaseVoices
import com.frame.book.reader.sheetOf
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.databinding.PlankDialogConfirmBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import stub.server.BookData
import stub.server.StubServer
import java.io.File

/**
 * The font page opens from the reader's settings sheet (route /book/FragmentSelectFont); a font
 * of the online tab is downloaded and becomes the reader's font, a font added under "my fonts" is listed
 * and applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectFontTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(500, 0, check)

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    LitePal.initialize(app)
    ApiConfig.baseUrl = StubServer.start()
    BookData.reset()
    // Starting with no font means the reader's font can only become the seeded one through the
    // download below.
    ReadSettingManager.font = null
  }

  @After
  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
    releaseVoices()
    // The reader's font is process-wide: later classes read with the system font again.
    ReadSettingManager.font = null
  }

  /** The reader's settings sheet, its font button, and the page it starts. */
  private fun openFonts(): ActivityCommonBind {
    val reader = oneChapterTxtReader()
    reader.findViewById<View>(R.id.llReadSetting).performClick()
    sheetOf(reader, BookDialogBookSettingBinding::class.java).findViewById<View>(R.id.rbSystemFont).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(reader).nextStartedActivityForResult
    // Built from the intent the reader started, so the page gets the route and extras the reader
    // passed.
    return Robolectric.buildActivity(ActivityCommonBind::class.java, started.intent).setup().visible().get()
  }

  /**
   * The tabs are child fragments of FragmentSelectFont, so they are searched for in its child
   * manager. If none of type T appears within the wait, reading found throws.
   */
  private inline fun <reified T : Any> ActivityCommonBind.tab(): T {
    lateinit var found: T
    waitUntil {
      val host = supportFragmentManager.fragments.filterIsInstance<FragmentSelectFont>().firstOrNull()
      host?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()?.also { found = it } != null
    }
    return found
  }

  private fun row(list: RecyclerView, position: Int): View {
    // The tab's list laid out at a phone's size, so its rows exist.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // Without a view holder after the wait, the !! below throws.
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
  }

  @Test
  fun anOnlineFontIsDownloadedAndBecomesTheReadersFont() {
    // 256 bytes covering each byte value once, so any change on the way to disk shows in the
    // comparison.
    val bytes = ByteArray(256) { it.toByte() }
    BookData.fonts.add(Triple("f1", "青柳体", bytes))
    val page = openFonts()
    val online = page.tab<FragmentSelectFontFromOnline>()
    // Two rows: the system font entry comes first, then the one font the server lists.
    waitUntil { online.adapter.itemCount == 2 }
    assertEquals(listOf("系统字体", "青柳体"), online.adapter.data.map { (it as FontData).font_name })

    // Row 1 is the seeded font; clicking it downloads the file before applying it, so the font id
    // is polled.
    row(online.getRecyclerView(), 1).performClick()
    waitUntil { ReadSettingManager.font?.font_id == "f1" }
    val font = ReadSettingManager.font!!
    assertEquals("f1", font.font_id)
    // The downloaded file at the font's local path holds exactly the bytes the server sent.
    assertArrayEquals(bytes, File(font.localPath).readBytes())
  }

  @Test
  fun aFontAddedUnderMyFontsIsListedAppliedAndDeleted() {
    val file = File(app.filesDir, "my.ttf").apply { writeBytes(ByteArray(64) { 7 }) }
    val page = openFonts()
    // The second page is shown without animation so the "my fonts" tab fragment gets made.
    page.findViewById<ViewPager2>(R.id.viewPage2).setCurrentItem(1, false)
    val mine = page.tab<FragmentSelectFontFromMy>()
    waitUntil { mine.view != null }

    // Posting the event is how a chosen file reaches the tab.
    LiveEventBus.get(EventUploadFont::class.java).post(EventUploadFont(file.absolutePath))
    waitUntil { mine.adapter.itemCount == 1 }
    // A local font's id is its absolute path.
    assertEquals(file.absolutePath, LitePal.findAll(FontData::class.java).single().font_id)

    row(mine.getRecyclerView(), 0).performClick()
    waitUntil { ReadSettingManager.font?.font_id == file.absolutePath }
    // For a local font, the path it is read from is the path that was added.
    assertEquals(file.absolutePath, ReadSettingManager.font!!.localPath)

    // The font in use shows no delete button; another one does, and deleting removes file and row.
    val other = File(app.filesDir, "other.ttf").apply { writeBytes(ByteArray(64) { 9 }) }
    LiveEventBus.get(EventUploadFont::class.java).post(EventUploadFont(other.absolutePath))
    waitUntil { mine.adapter.itemCount == 2 }
    // Added second, it is row 1.
    val otherRow = row(mine.getRecyclerView(), 1)
    otherRow.findViewById<View>(R.id.rbDelete).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The confirm dialog may be attached to the tab's child manager or the page's, so both are
    // searched and the last match is used.
    val confirm = (mine.childFragmentManager.fragments + page.supportFragmentManager.fragments)
      .filterIsInstance<NiceDialogFragment<*>>().last { it.bindingClass == PlankDialogConfirmBinding::class.java }.requireView()
    confirm.findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
    waitUntil { mine.adapter.itemCount == 1 }
    // Deleting removes the file, and only the first font's row is left.
    assertTrue(!other.exists())
    assertEquals(listOf(file.absolutePath), LitePal.findAll(FontData::class.java).map { it.font_id })
  }
}
