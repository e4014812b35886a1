/*
 * Drives the search screen end to end under Robolectric against two local servers: the API stub,
 * whose address becomes ApiConfig.baseUrl, and the book site, whose base address serves both the
 * engine's result page and the book itself. The test routes to the search activity and opens the
 * content page so the engine tabs exist. It then points the engine address setting at the book
 * site and submits a word on the engine's tab. Finally it clicks the single result row and builds
 * the web reader from the intent that click started. The engine setting, the stub server and the
 * voice engine outlive the test in the process, so tearDown resets them.
 */
package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.AppHolder
import app.router.RouteRequest
import app.util2.AppServices
import com.frame.book.R
import com.frame.book.crawl.SearchSession
import com.frame.book.page.search.view.FragmentSearchBing
import com.frame.book.page.search.view.FragmentSearchContent
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.web.ActivityWebReader
import com.frame.plank.datastore.ApiConfig
import com.frame.tts.engine.VoiceEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite
import com.frame.plank.datastore.EnvironmentStore
import stub.server.StubServer

/**
 * The whole-web search from the search screen: the word searched on the engine's tab is
 * crawled (the engine's result page, then the book's own site), the found site is listed on the
 * result overlay, and its row opens the book in the web reader with its chapters and text.
 */
@RunWith(RobolectricTestRunner::class)
// The reader keeps AdManager's config and the voice engine for the process: a sandbox of its own.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.page.search.view"])
class WebSearchScreenTest {

    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    // Up to about 40 s of real time: under load the reader's chapter fetch took longer than the 8 s this had.
    private fun waitUntil(check: () -> Boolean) {
        // Each round moves the paused main looper's clock on by 50 ms and then sleeps so
        // background threads can post back. It returns on the first true check; after 800 rounds
        // it returns without failing, which leaves the assertion that follows to fail.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(50)
        }
    }

    @After
    fun tearDown() {
        // commit() writes synchronously, so the key is gone before the next test reads the
        // setting.
        EnvironmentStore.sp.edit().remove(EnvironmentStore.KEY_SEARCH_ENGINE_URL).commit()
        StubServer.stop()
        // The release happens only when Robolectric recorded a TextToSpeech instance, so a run
        // that never got as far as speech does not touch the engine.
        if (ShadowTextToSpeech.getLastTextToSpeechInstance() != null) VoiceEngine.getEngine().release()
    }

    @Test
    fun aNovelFoundOnTheWebOpensInTheWebReader() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // Every API call the app makes during the test goes to the stub server's address.
        ApiConfig.baseUrl = StubServer.start()
        // The returned base address is reused below for the engine setting and for the expected
        // source of the result row.
        val base = BookSite.start()
        // Sets the router launcher's static mContext by reflection so that the navigate calls
        // below have the sandbox application as their context.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        // OpenBook's static lastClickTime keeps its value across tests in one process, so it is
        // reset before the row is clicked.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)

        // Navigating only records an intent; Robolectric does not run the activity, so the next
        // line builds ActivitySearch from nextStartedActivity.
        RouteRequest.fromUri("/book/BookSearch").withInt(0, "index").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivitySearch::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Searches the top-level fragments plus their direct children, so fragments nested one
        // level down, such as the engine tabs inside the content page, are found.
        fun <T> page(type: Class<T>) = activity.supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance(type)
        // The engines' address setting points them at the book site's engine page (Bing's shape).
        EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SEARCH_ENGINE_URL, "$base/web").commit()
        // the content page and its engine tabs, made before any word
        activity.viewBinding.viewPage2.setCurrentItem(1, false)
        // The engine tab fragments are created asynchronously after the pager switch, so the test
        // waits until one exists.
        waitUntil { page(FragmentSearchBing::class.java).isNotEmpty() }
        activity.onBackPressed()

        // the engine's tab, then the word
        val content = page(FragmentSearchContent::class.java).single()
        // Selects the tab whose channel fragment is FragmentSearchBing; if no channel matched,
        // indexOfFirst would pass -1.
        content.binding.tabLayout.setCurrentItem(SearchChannels.channels.indexOfFirst { it.fragment == FragmentSearchBing::class.java })
        activity.findViewById<EditText>(R.id.etSearch).setText("青石巷")
        activity.findViewById<View>(R.id.tvSearch).performClick()
        val bing = page(FragmentSearchBing::class.java).single()
        // The crawl fills llResultBook asynchronously; the first row appearing ends the wait, and
        // the next line then requires that there is exactly one.
        waitUntil { bing.binding.llResultBook.childCount > 0 }
        assertEquals(1, bing.binding.llResultBook.childCount)
        val row = bing.binding.llResultBook.getChildAt(0)
        assertEquals("《青石巷》", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("$base/book/1/", row.findViewById<TextView>(R.id.tvSource).text.toString())

        row.performClick()
        // peek leaves the intent in place, so the next line can still consume it to build the
        // reader.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityWebReader::class.java.name }
        val reader = Robolectric.buildActivity(ActivityWebReader::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val loader = reader.pageLoader()
        // Both conditions must hold together: three chapters in the catalogue and a current page
        // that already has laid-out lines.
        waitUntil { loader.chapterList.size == 3 && loader.currentPage?.lines?.isNotEmpty() == true }
        assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), loader.chapterList.map { it.convertTitle() })
        assertTrue(loader.currentPage!!.lines.joinToString("").contains("雨停的时候"))
        // Removes the reading history that the opened books left under each crawl result's bookId,
        // since that table persists for the rest of the process.
        bing.crawler.results.forEach { AppServices.getBookService().deleteBookReadHistory(it.bookId) }
    }
}
