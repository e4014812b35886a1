package com.frame.book.reader.transfer

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.brivotor.frame.data.appDb
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogLocalReaderMoreBinding
import com.frame.book.databinding.BookDialogReaderListenTimerBinding
import com.frame.book.reader.laidOut
import com.frame.book.reader.manager.PageLayout
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.oneChapterTxtReader
import com.frame.book.reader.releaseVoices
import com.frame.book.reader.sheetOf
import com.frame.book.reader.txtReader
import com.frame.book.reader.waitLong
import java.io.File
import java.nio.charset.Charset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A local TXT book opens on the route the shelf opens it by; its charset is found from the
 * bytes, its table of contents from the heading lines, and a charset the user picks is kept for the
 * file. A file that is gone shows the error page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @After
  fun tearDown() = releaseVoices()

  @Test
  fun gbkBookOpensWithItsChaptersAndKeepsThePickedCharsetAndReadsThePageWithIt() {
    val file = File(app.filesDir, "雨夜.txt")
    file.writeBytes("第一章 出门\n雨下了一夜，街上没有人。\n第二章 回家\n天亮的时候她回来了。\n".toByteArray(Charset.forName("GBK")))
    val reader = txtReader(file)

    waitLong { reader._pageLoader.chapterList.size == 2 }
    assertEquals(CharsetType.GBK, reader.charset)
    assertEquals(listOf("第一章 出门", "第二章 回家"), reader._pageLoader.chapterList.map { it.title })
    val second = reader._pageLoader.chapterList[1]
    assertEquals(file.length(), second.end)

    waitLong { reader._pageLoader.currentPage != null }
    val text = { reader._pageLoader.currentPage!!.lines.joinToString("") }
    assertTrue(text(), text().contains("雨下了一夜"))

    // The toolbar's "more" (tapped until its sheet opens: it lets a tap through 500 ms after the last), its
    // charset row, then a row of the picker (GBK, UTF8): the page is read again with it.
    fun pick(row: Int) {
      waitLong {
        reader.findViewById<View>(R.id.ivToolBarMoreSetting).performClick()
        reader.supportFragmentManager.fragments.any { (it as? NiceDialogFragment<*>)?.bindingClass == BookDialogLocalReaderMoreBinding::class.java }
      }
      sheetOf(reader, BookDialogLocalReaderMoreBinding::class.java).findViewById<View>(R.id.tvChangeCharset).performClick()
      laidOut(sheetOf(reader, BookDialogReaderListenTimerBinding::class.java).findViewById<RecyclerView>(R.id.rvItems))
        .findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }
    pick(1)
    assertEquals(CharsetType.UTF8, reader.charset)
    assertEquals("UTF8", appDb.localBookCharsetDao.getCharset(file.absolutePath)?.charsetName)
    assertFalse(text(), text().contains("雨下了一夜"))
    pick(0)
    assertTrue(text(), text().contains("雨下了一夜"))
  }

  @Test
  fun aUtf8BookStartingWithABlankLineIsReadAsUtf8() {
    val file = File(app.filesDir, "晨雾.txt")
    file.writeText("\n第一章 晨雾\n雾散的时候，河上有船。\n")
    assertEquals(CharsetType.UTF8, txtReader(file).charset)
  }

  @Test
  fun aBookWithoutHeadingsShowsItsFirstWords() {
    val file = File(app.filesDir, "短笺.txt")
    file.writeText("雾散的时候，河上有船。\n岸边的人慢慢多了。\n")
    val reader = txtReader(file)
    waitLong { reader._pageLoader.currentPage?.lines?.isNotEmpty() == true }
    val text = reader._pageLoader.currentPage!!.lines.joinToString("")
    assertTrue(text, text.contains("雾散的时候"))
  }

  @Test
  fun missingFileShowsTheErrorPage() {
    val reader = txtReader(File(app.filesDir, "不存在.txt"))

    waitLong { reader.loadingHint?.visibility == View.VISIBLE }
    assertEquals("打开失败，文件不存在", reader.loadingHint?.findViewById<TextView>(R.id.tvErrorContent)?.text.toString())
  }

  @Test
  fun theSavedPercentIsThePlaceInTheBook() {
    val file = File(app.filesDir, "四季.txt")
    file.writeText("第一章 春\n" + (1..60).joinToString("\n") { "第${it}段，雨停的时候，巷口的钟表铺还亮着灯。" } +
      "\n第二章 夏\n树上的蝉叫了一整天。\n第三章 秋\n院子里的叶子落了一地。\n第四章 冬\n夜里的雪下到了天亮。\n")
    val reader = txtReader(file)
    val loader = reader._pageLoader
    waitLong { loader.chapterList.size == 4 && loader.currentPage?.lines?.isNotEmpty() == true }
    val percent = { loader.saveRecord(); reader.viewModel.openBook!!.localBook().readPercent() }
    // Four chapters: the end of the first (several pages long) is a quarter of the book, the first
    // page of the second (one page long) is half of it.
    assertTrue(loader.currentPageList!!.size > 1)
    while (loader.pagePos + 1 < loader.currentPageList!!.size) loader.next()
    assertEquals("25.00%", percent())
    loader.next()
    assertEquals(1, loader.chapterPos)
    assertEquals("50.00%", percent())
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun theWindowShowsThePagesText() {
    val reader = oneChapterTxtReader()
    // The whole window drawn, as the screen shows it: the text area holds pixels of the text's colour.
    val decor = reader.window.decorView
    val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    val font = ReadSettingManager.pageStyle.fontColorInt()
    val area = PageLayout.contentRect
    val textPixels = (area.top until area.bottom step 2).sumOf { y ->
      (area.left until area.right step 2).count { x -> shot.getPixel(x, y).let { Math.abs(Color.red(it) - Color.red(font)) + Math.abs(Color.green(it) - Color.green(font)) + Math.abs(Color.blue(it) - Color.blue(font)) < 60 } }
    }
    assertTrue("text pixels: $textPixels", textPixels > 100)
  }
}
