/*
 * Walks the web-book shelf from the home screen under Robolectric. Two books are kept through the
 * web book service, and the home activity's shelf tab shows an entry row for them. A click on the
 * row's web-book part starts the common fragment host with FragmentWebBookStore. From there the
 * test opens a book in the reader, removes one book in manage mode and removes the other through
 * the long-press sheet. Every activity built is recorded in opened so that tearDown destroys them
 * newest first. The shelf table, router state and stub server are reset both before and after the
 * test because they outlive it in the process.
 */
package com.frame.book.page.webstore

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppServices
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.meshstore.provider.WebAndLocalEntryItem
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.web.ActivityWebReader
import com.frame.home.page.home.ActivityHome
import com.frame.mine.kit.UserCenter
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.server.StubServer

/**
 * The whole-web search's shelf side: the web books a guest kept show on the shelf tab's web-book entry; a tap on it opens
 * the web-book shelf (/book/FragmentWebBookStore), whose book opens the web reader; in manage mode the picked
 * book is removed after confirming, the other stays.
 */
@RunWith(RobolectricTestRunner::class)
class WebBookShelfScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Collects every ActivityController built in the test so tearDown can destroy each one, even
     * after a failed assertion.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun setUp() {
        LitePal.initialize(app)
        routerAt(app)
        testutil.serveLoggedOut()
        // OpenBook's static lastClickTime survives from earlier tests, so it is reset before the
        // book click below.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
        // Emptying the shelf first means that books left by another test do not change the counts
        // asserted here.
        runBlocking { AppServices.getWebBookService().clear() }
    }

    @After
    fun tearDown() {
        // The app's activity stack (ActivityCheckHelper) lives for the process: the opened screens go.
        opened.reversed().forEach { it.pause().stop().destroy() }
        runBlocking { AppServices.getWebBookService().clear() }
        routerBack()
        StubServer.stop()
    }

    /**
     * Every wait in this test goes through the same testutil.waitUntil(500, 0) call.
     */
    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(500, 0, done)

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theShelfsWebEntryOpensTheWebShelfWhichReadsAndRemoves() {
        val shelf = AppServices.getWebBookService()
        runBlocking {
            // addBook returns true for a book it newly kept. w1 is given updateTime "1" and w2 is
            // given "2".
            assertTrue(shelf.addBook(WebBookBean("w1", "雨夜", bookLink = "http://site/w1", updateTime = "1")))
            assertTrue(shelf.addBook(WebBookBean("w2", "回家", bookLink = "http://site/w2", updateTime = "2")))
        }
        val home = Robolectric.buildActivity(ActivityHome::class.java).also { opened += it }.setup().get()
        var tab: FragmentMeshBookStore? = null
        // The shelf tab fragment and its entry row appear asynchronously after setup, so both are
        // looked up on each poll.
        idleUntil {
            tab = home.supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().firstOrNull()
            tab?.adapter?.data?.any { it is WebAndLocalEntryItem } == true
        }
        val rows = tab!!.viewBinding.rvItems
        layout(rows)
        val entry = tab!!.adapter.data.indexOfFirst { it is WebAndLocalEntryItem }
        // The click goes to llWebBook inside the entry row, not to the row itself.
        rows.findViewHolderForAdapterPosition(entry)!!.itemView.findViewById<View>(com.frame.book.R.id.llWebBook).performClick()

        // The click only recorded an intent; the host is built from it here.
        val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).also { opened += it }.setup().get()
        var page: FragmentWebBookStore? = null
        idleUntil {
            page = host.supportFragmentManager.fragments.filterIsInstance<FragmentWebBookStore>().firstOrNull()
            page?.adapter?.itemCount == 2
        }
        // The book with the larger updateTime, w2, is listed first and w1 second.
        assertEquals(listOf("回家", "雨夜"), page!!.adapter.data.map { (it as WebBookBean).bookName })

        // A tap on a book opens the web reader.
        val list = page!!.getRecyclerView()
        layout(list)
        // Row 1 is w1, the older book.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Consumes the intent only to check its target; the reader itself is never built in this
        // test.
        assertEquals(ActivityWebReader::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Manage, pick "回家", remove, confirm.
        host.getSimpleTitleBar()!!.rightText!!.performClick()
        layout(list)
        // Row 0 is w2, so w2 is the book removed below.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page!!.requireView().findViewById<View>(com.frame.book.R.id.llDelBook).performClick()
        idleUntil { page!!.childFragmentManager.fragments.any { it is DialogFragment } }
        page!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            .requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        // Waits until the service no longer holds w2 and the adapter has dropped to one row,
        // because the two updates may arrive at different times.
        idleUntil { !shelf.inBookShelf("w2") && page!!.adapter.itemCount == 1 }

        assertFalse(shelf.inBookShelf("w2"))
        assertTrue(shelf.inBookShelf("w1"))
        assertEquals(listOf("雨夜"), page!!.adapter.data.map { (it as WebBookBean).bookName })

        // Out of manage mode a long press opens the book's sheet; its remove asks once more (the page listened
        // for another event than the sheet posted), and the tip's close removes the book.
        host.getSimpleTitleBar()!!.binding.ivBack.performClick()
        layout(list)
        // After the removal, row 0 holds w1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // A dialog counts only once its view exists, because requireView is called on it next.
        idleUntil { page!!.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val sheet = page!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (sheet.requireView().findViewById<android.view.ViewGroup>(com.frame.book.R.id.llOne)).getChildAt(1).performClick()
        // The tip is told apart from the still-open sheet by identity.
        idleUntil { page!!.childFragmentManager.fragments.any { it is DialogFragment && it !== sheet && it.view != null } }
        val tip = page!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it !== sheet }
        assertEquals("确定要移除收藏吗？", tip.requireView().findViewById<android.widget.TextView>(com.frame.plank.R.id.tvMessage).text.toString())
        tip.requireView().findViewById<View>(com.frame.plank.R.id.rbClose).performClick()
        idleUntil { !shelf.inBookShelf("w1") }
        assertFalse(shelf.inBookShelf("w1"))
    }
}
