/*
 * Drives the downloads core and its pages through the router as the app does. Each test puts a
 * TableBook into ReaderLazyHolder.downloadCore. The first test opens the downloads page through
 * the bind-fragment route, lays out its list and reads the row's texts. It then follows the row's
 * menu and confirm dialog and checks the core, the LitePal table and the empty-state text. The
 * others check that fillDownloadSlots leaves a paused task alone, and that every routed page shows
 * a working title bar.
 */
package com.frame.book.page.download

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.AppHolder
import app.router.RouteRequest
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.page.download.core.BookDownloadMission
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.download.core.TableChapter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stub.server.StubServer

/**
 * The cached books' list: the downloads page (route /book/FragmentBookDownload, as the shelf's menu opens
 * it) lists a cached book with its chapter counts; deleting it from the row's menu, after the user
 * confirms, drops it from the download core and its table, and the page shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadListScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppHolder is set up before anything reads the download core or opens a page.
        AppHolder.setup(app, false)
        LitePal.initialize(app)
    }

    @After
    fun tearDown() {
        com.frame.mine.routerBack()
        StubServer.stop()
    }

    /**
     * Thirty short rounds of draining the main looper, not one, so results posted back from worker
     * threads get handled, along with whatever they post in turn.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * Gathers only the TextViews that are shown, walking every ViewGroup, so a hidden empty-state
     * text does not count as displayed.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCachedBookIsListedAndDeletedAfterConfirming() {
        // Queued as the web reader's download does (BookWebDownloadImpl), with two of three chapters cached.
        val chapters = mutableListOf(TableChapter("c1", "d1"), TableChapter("c2", "d1"), TableChapter("c3", "d1"))
        // The chapters are stored before their state is set, and the row's counts come from the
        // stored success state.
        LitePal.saveAll(chapters)
        chapters[0].setSuccessState()
        chapters[1].setSuccessState()
        val book = TableBook("d1", "Cached book", null, null, "site", chapterList = chapters, webBook = "1")
        // Paused, so the core keeps it in the list without starting a download that would change
        // the counts checked below.
        book.setPause()
        ReaderLazyHolder.downloadCore.addTask(BookDownloadMission("d1", book, true, false))

        // The bind-fragment route starts ActivityCommonBind to host the page named by
        // KEY_FRAGMENT. Navigation only records the intent on the shadow application.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookDownload")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        // nextStartedActivity takes the recorded intent off the queue, so each later take gets the
        // activity started after it.
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentBookDownload2>().single()
        val list = page.getViewBinding().rvItems
        // Robolectric does not lay views out by itself, and without measure and layout the
        // RecyclerView has no view holder at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, page.getAdapter().itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cached book", row.findViewById<TextView>(com.frame.book.R.id.tvBookName).text.toString())
        // Chapters c1 and c2 were marked successful out of three, which gives cached 2 and total 3
        // in this text.
        assertEquals("已缓存:2章  共:3章", row.findViewById<TextView>(com.frame.book.R.id.tvBookDownloadNumber).text.toString())

        // A row click opens the row's menu as a dialog fragment among the page's child fragments.
        row.performClick()
        idle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val menu = (sheet.dialog as AlertDialog).listView
        assertEquals("删除", menu.adapter.getItem(1).toString())
        // Position 1 is the delete entry, as checked just above. No row view is needed for the
        // click.
        menu.performItemClick(null, 1, 1)
        idle()
        // single() holds only because the menu sheet is gone by now and the confirm dialog is the
        // page's one dialog fragment.
        val confirm = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        idle()

        // Deletion has to reach both the in-memory core and the LitePal table, and then the page
        // has to show its empty state.
        assertNull(ReaderLazyHolder.downloadCore.findTask("d1"))
        assertTrue(LitePal.where("bookId = ?", "d1").find(TableBook::class.java).isEmpty())
        assertTrue(texts(activity.window.decorView).contains("还没有缓存的书籍哦～"))
    }

    /** A book the user paused stays paused when the download core fills its free slots. */
    @Test
    fun aPausedBookIsNotStartedWhenSlotsAreFilled() {
        // No chapter list is given. The test only concerns whether a job starts.
        val book = TableBook("p1", "Paused book", null, null, "site", webBook = "1")
        book.setPause()
        ReaderLazyHolder.downloadCore.addTask(BookDownloadMission("p1", book, true, false))
        ReaderLazyHolder.downloadCore.fillDownloadSlots()
        // The job is read before the task is deleted, because deleteBook takes the task out of the
        // core and findTask would find nothing afterwards.
        val started = ReaderLazyHolder.downloadCore.findTask("p1")!!.job != null
        // The delete runs before the assert, so a failing assert still leaves no task in the core
        // for later tests. idle lets the delete's posted work finish.
        ReaderLazyHolder.downloadCore.deleteBook("p1", null)
        idle()
        assertFalse(started)
    }

    /**
     * Opened alone, 我的缓存 and the other pages that give a title, back or title-bar items show the
     * title bar with their title and 返回, and 返回 closes them; 我的缓存's 设置 opens the download settings.
     */
    @Test
    fun pagesOpenedAloneShowTheirTitleBarWithBack() {
        // The server is started first, because some of these pages request the API as they open.
        ApiConfig.baseUrl = StubServer.start()
        com.frame.mine.routerAt(app)
        val routes = listOf("/book/FragmentBookDownload", "/book/FragmentMeltaTro", "/book/FragmentWebFilmStore",
            "/book/FragmentWebBookStore", "/fengshen/fragment_source_application", "/book/FragmentPageStyleManager",
            "/find/FragmentSendRecommendBook", "/book/FragmentMeshStoreSelect", "/book/FragmentRunBackgroundSetting",
            "/mine/FragmentUsePlatformManager", "/mine/FragmentMiDouRecharge", "/mine/FragmentAboutUs", "/mine/FragmentMyZan",
            "/book/FragmentTestWebBook", "/fengshen/fragment_mesh_book_score_list")
        // Every page stays open in its own activity, so the loop at the end can check each title
        // bar and its back button.
        val pages = routes.map { route ->
            RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", route).withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
            Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get().also { idle() }
        }

        // pages[0] is the downloads page. Its title bar's right text starts the settings page,
        // which the next line takes from the queue.
        pages[0].simpleTitleBar!!.rightText!!.performClick()
        val settings = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(settings.supportFragmentManager.fragments.single() is FragmentBookDownloadSetting)
        routes.zip(pages).forEach { (route, page) ->
            val bar = page.simpleTitleBar!!.binding
            // The route is the assertion message, so a failure names the page that broke.
            assertTrue(route, bar.root.isShown && bar.tvTitle.text.isNotEmpty() && bar.ivBack.isShown)
            bar.ivBack.performClick()
            // Back must finish the hosting activity, not just pop a fragment.
            assertTrue(route, page.isFinishing)
        }
    }
}
