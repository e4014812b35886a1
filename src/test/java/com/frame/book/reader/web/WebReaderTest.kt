/*
 * Opens a web book through the web book service's readBook, against a book site that
 * BookSite.start serves, and checks the reader built from it. The checks cover the chapter list
 * and first page, moving to chapter 1 and saving that record, refreshing the chapter cache, the
 * source link and its browser intent, reading aloud, and the first-open guide. openedWebReader
 * first prepares the process-wide state each test needs: AppHolder, LitePal, the site, ARouter's
 * context and OpenBook's click timer. tearDown releases the voices and removes the read-history
 * entry kept under the book's id.
 */
package com.frame.book.reader.web

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.AppHolder
import app.util2.AppServices
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openedReader
import com.frame.book.reader.releaseVoices
import com.frame.book.reader.waitLong
import com.frame.plank.bean.WebBookBean
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.TextToSpeech
import java.util.Locale
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite
import testutil.connectWifi

/**
 * A book the whole-web search found opens in the web reader the way the search's result
 * opens it (the web shelf service's readBook): the table of contents is read from the book's site,
 * the first chapter's text is fetched and laid out, the book's place is kept per book, and the menu's
 * source row opens the chapter's page in the browser after its tip.
 */
@RunWith(RobolectricTestRunner::class)
// The reader reads the ad configuration (AdManager keeps it for the life of the process) and starts the
// voice engine, as on a device; the extra instrumented package gives this class a sandbox of its own,
// so the tests after it start with neither.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.reader.web"])
class WebReaderTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @After
  fun tearDown() {
    releaseVoices()
    // The screen puts the book into the read history, which outlives the test in LitePal's open database.
    AppServices.getBookService().deleteBookReadHistory("web-qingshi")
  }

  /**
   * Set by openedWebReader; lateinit, so reading it before that call throws; the source link is
   * compared against it.
   */
  private lateinit var base: String

  private fun openedWebReader(): ActivityWebReader {
    AppHolder.setup(app, false)
    LitePal.initialize(app)
    base = BookSite.start()
    // ARouter starts a route opened without a screen from the Application it first had, and the
    // two-second block between opens is process-wide: both point at this test's start.
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    // Zeroing lastClickTime lets readBook open at once, even if another test opened a book less
    // than two seconds earlier.
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    // The id web-qingshi is the same one tearDown removes from the read history.
    return openedReader { AppServices.getWebBookService().readBook(WebBookBean("web-qingshi", "青石巷", bookLink = "$base/book/1/")) }
  }

  @Test
  fun theMenusListenStartsReadingAloudFromTheOpenPage() {
    val reader = openedWebReader()
    // Waits for the first page's lines, so that the speech list is built from a laid-out page.
    waitLong { reader.pageLoader().currentPage?.lines?.isNotEmpty() == true }
    // The device's speech engine (Chinese) answers that it is ready.
    ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    // The speech engine instance appears only after the reader creates it; the test waits for it,
    // then calls its init listener with SUCCESS.
    waitLong { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    waitLong { VoiceEngine.getEngine().getSpeaker() != null }
    // Cleared so that the wait below passes only on a list made by this click.
    VoiceEngine.speechList = null
    reader.viewBinding.llListenBook.performClick()
    waitLong { VoiceEngine.speechList != null }
    // The first spoken item is the open chapter's title, so reading starts from the top of the
    // page.
    assertEquals("第一章 不走的怀表", VoiceEngine.speechList!![0].getContent())
    ReaderLazyHolder.listenManager.reset()
  }

  @Test
  fun aFoundBookOpensWithItsChaptersAndFirstChapterText() {
    val reader = openedWebReader()

    val loader = reader.pageLoader()
    // The three chapters come from the site's table of contents; both the list and the first page
    // must be ready before the checks.
    waitLong { loader.chapterList.size == 3 && loader.currentPage?.lines?.isNotEmpty() == true }
    assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), loader.chapterList.map { it.convertTitle() })
    assertTrue(loader.currentPage!!.lines.joinToString("").contains("雨停的时候"))

    // The skip does not finish at once: the wait needs both the new chapter's text and chapterPos
    // 1.
    loader.skipToChapter(1)
    waitLong { loader.currentPage?.lines?.joinToString("")?.contains("旧邮票") == true && loader.chapterPos == 1 }
    // saveRecord writes the position that the web service's readRecord then returns; chapter is
    // the zero-based index 1, the second chapter.
    loader.saveRecord()
    assertEquals(1, AppServices.getWebBookService().readRecord().readBookRecord("web-qingshi")!!.chapter)

    // The toolbar's refresh fetches the open chapter once more: a lone request, whose job the view
    // model once cancelled from inside itself, so the chapter was never fetched again.
    connectWifi()
    val cid = loader.currentChapter!!.cid
    reader.viewBinding.ivToolBarRefresh.performClick()
    // Right after the click the chapter is no longer cached, which shows the refresh drops it
    // first; the wait then sees it fetched and cached again.
    assertFalse(reader.isChapterCached(cid))
    waitLong { reader.isChapterCached(cid) }
    assertTrue(reader.isChapterCached(cid))

    // The menu's source row names the chapter's page; the tip it opens leads there in the browser.
    ReflectionHelpers.callInstanceMethod<Any>(reader, "toggleMenu")
    val link = reader.viewBinding.tvBookUrl.text.toString()
    // The link is the open chapter's page, which lies under the book's address.
    assertTrue(link, link.startsWith("$base/book/1/"))
    reader.viewBinding.llBookUrl.performClick()
    waitLong { reader.supportFragmentManager.fragments.any { it is DialogFragment } }
    // The last DialogFragment is the tip just opened; its message must contain the link.
    val tip = reader.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    assertTrue(tip.findViewById<TextView>(com.frame.plank.R.id.tvMessage).text.contains(link))
    tip.findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
    // Confirming starts an ACTION_VIEW intent whose data is exactly the shown link; Robolectric
    // records the intent instead of launching a browser.
    val browser = shadowOf(app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, browser.action)
    assertEquals(link, browser.dataString)
  }

  /** The guide over the page at the first open says that a tap anywhere closes it, and a tap does. */
  @Test
  fun theFirstOpenGuideSaysATapClosesIt() {
    val reader = openedWebReader()
    val guide = reader.viewBinding.ivGuide
    // A width above zero means the guide has been laid out, so drawnWords reads its real drawing.
    waitLong { guide.visibility == View.VISIBLE && guide.width > 0 }
    assertEquals(listOf("点击任意处关闭"), testutil.drawnWords(guide))
    guide.performClick()
    // The tap removes the guide from its parent rather than only hiding it.
    waitLong { guide.parent == null }
    assertTrue(guide.parent == null)
  }
}
