/*
 * Drives ActivitySearch through its route against a stub backend and a local book site. The first
 * test types a prefix and reads the backend's suggested words. It then searches, opens a result's
 * detail page, goes back to the history page, and deletes the history through its confirm dialog.
 * The second test opens the shelf so its resource check stores the backend's blocked words, then
 * searches one of them and expects a tip with no search. page() finds fragments both in the
 * activity and in their child managers. Lists are measured and laid out by hand so their rows can
 * be clicked.
 */
package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.frame.book.R
import androidx.recyclerview.widget.RecyclerView
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.book.page.search.provider.BookSearchThinkData
import com.frame.book.page.search.provider.SearchHistoryData
import com.frame.book.page.search.provider.SearchItem
import com.frame.book.page.search.view.FragmentSearchHistory
import com.frame.book.page.search.view.FragmentSearchSource
import com.frame.plank.datastore.ApiConfig
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.plank.databinding.PlankDialogSingleTipBinding
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertNotNull
import org.litepal.LitePal
import stub.booksite.BookSite
import stub.server.BookData
import stub.server.StubServer

/**
 * The search screen as the book city opens it (route /book/BookSearch): a typed word shows the
 * backend's matching words, the search lists the book found by the enabled source,
 * and back on the first page the word stands in the history, which its delete button
 * clears.
 */
@RunWith(RobolectricTestRunner::class)
// The shelf's resource check stores AdManager's config for the process (AdManagerTest reads its
// own): a sandbox of its own (shared with ImportShelfTest; the search history is kept per process).
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.kit"])
class SearchScreenTest {

    /**
     * Both tests start the stub server, and it is stopped after each one.
     */
    @After
    fun tearDown() = StubServer.stop()

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 50, check)

    @Test
    fun searchShowsHitWordsResultsAndHistory() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        // Of the two seeded words only 青石巷 contains 青, so typing 青 must suggest exactly that one.
        BookData.searchWords.addAll(listOf("青石巷", "雾中灯塔"))
        appDb.bookSourceDao.insert(BookSite.htmlSource(BookSite.start()))

        RouteRequest.fromUri("/book/BookSearch").withInt(0, "index").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivitySearch::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Searches the activity's fragments and one level of their child fragments, because the
        // history and result pages may be hosted in a child manager.
        fun <T> page(type: Class<T>) = activity.supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()
        val input = activity.findViewById<EditText>(R.id.etSearch)

        input.setText("青")
        val words = { page(FragmentSearchHistory::class.java)?.thinkAdapter?.data.orEmpty()
            .filterIsInstance<BookSearchThinkData>().map { it.key } }
        waitUntil { words().isNotEmpty() }
        assertEquals(listOf("青石巷"), words())

        input.setText("青石")
        activity.findViewById<View>(R.id.tvSearch).performClick()
        val books = { page(FragmentSearchSource::class.java)?.adapter?.data.orEmpty()
            .filterIsInstance<SearchItem>().mapNotNull { it.book?.name } }
        // The test waits for a result and for the search to be idle, so the list is final when it
        // is compared.
        waitUntil { books().isNotEmpty() && !activity.viewModel.searchRepo.searchingFlow.value }
        assertEquals(listOf("青石巷"), books())

        // the result's row opens the book's detail page
        val results = page(FragmentSearchSource::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvItems)
        // The width is exact and the height at-most; the layout binds the view holders that the
        // row lookup below needs.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        results.layout(0, 0, 1080, 1920)
        val row = page(FragmentSearchSource::class.java)!!.adapter.data.indexOfFirst { it is SearchItem && it.book != null }
        results.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val detail = shadowOf(app).nextStartedActivity
        // The result row opens the detail page through the bind-fragment host, carrying the detail
        // route and the book under KEY_BOOK.
        assertEquals("/fengshen/fragment_meshbook_detail", detail.getStringExtra("KEY_FRAGMENT"))
        @Suppress("DEPRECATION")
        assertEquals("青石巷", detail.getParcelableExtra<OpenMeshBook>("KEY_BOOK")!!.bookName())

        // Going back returns to the first page, where the history list shows.
        activity.onBackPressed()
        val history = { page(FragmentSearchHistory::class.java)?.historyAdapter?.data.orEmpty()
            .filterIsInstance<SearchHistoryData>().flatMap { it.list } }
        waitUntil { history().isNotEmpty() }
        // The history holds the word that was searched, 青石, not the prefix 青 typed earlier.
        assertEquals(listOf("青石"), history())

        // its delete button, confirmed, empties the history
        val list = page(FragmentSearchHistory::class.java)!!.binding.rvHistoryItems
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivShanChu).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { history().isEmpty() }
        assertEquals(emptyList<String>(), history())
    }

    /**
     * The search's blocked words: the shelf tab's resource check brings the backend's words onto the
     * device, and a search for one of them shows the tip and searches nothing.
     */
    @Test
    fun aBlockedWordFromTheBackendIsNotSearched() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        ApiConfig.baseUrl = StubServer.start()
        // The stub backend's blocked-word list gets one entry that the shelf's resource check will
        // fetch.
        BookData.hitWords.add(mapOf("word" to "禁书", "update_date" to "2026-01-02", "delete_date" to "2026-01-03"))

        // The shelf tab is opened in the bind-fragment host so its resource check runs; the search
        // screen does not fetch the words itself.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookStore")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val shelf = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertNotNull(shelf.supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().singleOrNull())
        // The word reaches the device database asynchronously, so the test waits for the DAO
        // lookup to find it.
        waitUntil { appDb.hitSearchWordDao.findHitSearchWord("禁书") != null }

        RouteRequest.fromUri("/book/BookSearch").withInt(0, "index").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivitySearch::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.findViewById<EditText>(R.id.etSearch).setText("禁书")
        activity.findViewById<View>(R.id.tvSearch).performClick()
        val tip = { activity.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
            .firstOrNull { it.bindingClass == PlankDialogSingleTipBinding::class.java } }
        waitUntil { tip() != null }
        // The tip is a NiceDialogFragment with the single-tip binding; its message names the
        // blocked keyword.
        assertEquals("搜索词含有违禁关键词", tip()!!.requireDialog().findViewById<android.widget.TextView>(com.frame.plank.R.id.tvMessage).text.toString())
        // The pager stays on its first page, which shows that no search result page was opened.
        assertEquals(0, activity.viewBinding.viewPage2.currentItem)
        // The view model's hint stays empty, another sign that the blocked word was not searched.
        assertEquals("", activity.viewModel.hint.value)
    }
}
