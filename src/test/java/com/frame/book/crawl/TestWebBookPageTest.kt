/*
 * Opens the crawl test fragment inside the shared binding activity through the router, then hands
 * it a scan result as the scanner's callback would. The scan holds one address that has a book and
 * one that does not. The page reads each address in the background, so the test lays the list out
 * again until two rows show, and maps each row's url to its status text. Clicking the found row
 * must start the web reader with an OpenWebBook extra that carries the book's name and link.
 */
package com.frame.book.crawl

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppHolder
import app.router.RouteRequest
import cn.bertsir.zbar.Qr.ScanResult
import com.book.find.page.home.ItemSelectedHandler
import com.frame.book.R
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenWebBook
import com.frame.book.reader.web.ActivityWebReader
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite

/**
 * The crawl's test page (/book/FragmentTestWebBook): the sites a scan hands in (one address,
 * or a JSON array of them) are each read as a book site; every site gets a row telling whether a
 * book was found there, and a found book's row opens it in the web reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestWebBookPageTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Pairs with the routerAt call in the test.
        com.frame.mine.routerBack()
    }

    /**
     * The shared polling helper, with this class's limit and step.
     */
    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 50, check)

    @Test
    fun eachScannedSiteIsReadAndAFoundBookOpens() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        com.frame.mine.routerAt(app)
        // A static field shared across the process, zeroed so an earlier click elsewhere does not
        // affect the row click below.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
        val base = BookSite.start()

        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentTestWebBook")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        // Under Robolectric, navigate only records the started intent, so the activity is built
        // from that intent.
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentTestWebBook>().single()
        // The scanner (a stand-in) opens nothing; the scan's result reaches the page's handler as it would.
        activity.getSimpleTitleBar()!!.rightText!!.performClick()
        // content is a JSON array, so both addresses are read as separate sites.
        val scan = ScanResult().apply { content = """["$base/book/1/", "$base/no-such-book/"]""" }
        ItemSelectedHandler(page, 1).b(scan)

        val list = page.getRecyclerView()
        // rows is measured again on each call because rows arrive after the background reads. The
        // url text carries a prefix up to its first dot, which substringAfter strips so the keys
        // equal the bare addresses.
        fun rows(): Map<String, String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .mapNotNull { row -> row.findViewById<TextView>(R.id.tvUrl)?.let { it.text.toString() to row } }
                .associate { (url, row) -> url.substringAfter('.') to row.findViewById<TextView>(R.id.tvBook).text.toString() }
        }
        waitUntil { rows().size == 2 }
        assertEquals(mapOf("$base/book/1/" to "找到一本书，点击打开", "$base/no-such-book/" to "没有找到！"), rows())

        // The row is found by its url suffix, not by index, since the test asserts no row order.
        val found = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvUrl)?.text?.endsWith("/book/1/") == true }
        found.performClick()
        // The reader starts after background work, so the test polls until an activity start is
        // recorded.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityWebReader::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION") val book = intent.getParcelableExtra<OpenWebBook>("KEY_BOOK")!!
        assertEquals("青石巷", book.bookName())
        assertEquals("$base/book/1/", book.webBook().bookLink)
    }
}
