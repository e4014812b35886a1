package com.frame.book.reader.transfer

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.frame.book.R
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.tts.engine.VoiceEngine
import java.io.File
import java.nio.charset.Charset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Job 31: a local TXT book opens on the route the shelf opens it by; its charset is found from the
 * bytes, its table of contents from the heading lines, and a charset the user picks is kept for the
 * file. A file that is gone shows the error page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(500, 0, check)

  /** The reader starts the speech engines; the system one waits for the device's voice, which a test must let go. */
  @After
  fun releaseVoices() {
    waitUntil { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
    VoiceEngine.getEngine().release()
  }

  private fun open(file: File): ActivityTransferReader {
    AppHolder.setup(app, false)
    val now = System.currentTimeMillis()
    val record = LocalBookFileBean(file.absolutePath, null, 0, file.name, null, null, null, now, now)
    val request = RouteRequest.fromUri("/book/ReaderTransferBook")
    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    request.putParcelable("KEY_BOOK", OpenLocalBook(record.bookId(), file.nameWithoutExtension, record))
    request.navigate(app, null)
    return Robolectric.buildActivity(ActivityTransferReader::class.java, shadowOf(app).nextStartedActivity).setup().get()
  }

  @Test
  fun gbkBookOpensWithItsChaptersAndKeepsThePickedCharset() {
    val file = File(app.filesDir, "雨夜.txt")
    file.writeBytes("第一章 出门\n雨下了一夜，街上没有人。\n第二章 回家\n天亮的时候她回来了。\n".toByteArray(Charset.forName("GBK")))
    val reader = open(file)

    waitUntil { reader._pageLoader.chapterList.size == 2 }
    assertEquals(CharsetType.GBK, reader.charset)
    assertEquals(listOf("第一章 出门", "第二章 回家"), reader._pageLoader.chapterList.map { it.title })
    val second = reader._pageLoader.chapterList[1]
    assertEquals(file.length(), second.end)

    // The charset picker's choice, as the "more" sheet hands it on.
    MoreMenuClickHandler.CharsetSelectedHandler(reader).invoke(CharsetType.UTF8)
    assertEquals(CharsetType.UTF8, reader.charset)
    assertEquals("UTF8", appDb.localBookCharsetDao.getCharset(file.absolutePath)?.charsetName)
  }

  @Test
  fun missingFileShowsTheErrorPage() {
    val reader = open(File(app.filesDir, "不存在.txt"))

    waitUntil { reader.loadingHint?.visibility == View.VISIBLE }
    assertEquals("打开失败，文件不存在", reader.loadingHint?.findViewById<TextView>(R.id.tvErrorContent)?.text.toString())
  }
}
