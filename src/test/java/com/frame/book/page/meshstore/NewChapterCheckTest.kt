/*
 * Puts books from a stub book site's HTML source on the mesh shelf and listens on LiveEventBus for
 * BookInfoEvent. It then runs MeshStoreViewModel.loadBookChapterList and expects each book's
 * latest chapter title to arrive as an event. setUp prepares the app holder, the LitePal store and
 * the stub API server before any shelf call is made, and tearDown stops that server.
 */
package com.frame.book.page.meshstore

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.AppHolder
import app.event.BookInfoEvent
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.page.meshstore.viewmodel.MeshStoreViewModel
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import stub.server.StubServer

/**
 * The shelf's new-chapter check, as the shelf's view model starts it, reads each shelf
 * book's contents from its source and reports the latest chapter title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewChapterCheckTest {

    /**
     * This is read on each access, so it always gives the application of the current Robolectric
     * run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // Requests made through ApiConfig go to the stub server that was started for this test.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(600, 50, check)

    @Test
    fun aShelfBookGetsItsLatestChapterTitle() {
        val source = BookSite.htmlSource(BookSite.start())
        appDb.bookSourceDao.insert(source)
        val uuid = MeshBook.bookUUID("青石巷", "林远舟")
        runBlocking {
            AppServices.getMeshBookService().addBook(
                BookShelfData(bookUUID = uuid, name = "青石巷", author = "林远舟", bookSourceMainId = source.bookSourceMainId),
                true, false
            )
        }
        val titles = ArrayList<String>()
        // LiveEventBus delivers only to observers whose owner is at least started, so the owner is
        // set straight to RESUMED. It is never destroyed, so both observers stay active for the
        // whole test.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Events for other books are ignored, so titles holds only this book's titles.
        LiveEventBus.get(BookInfoEvent::class.java).observe(owner) { if (it.bookUUID == uuid) titles.add(it.title) }

        val model = MeshStoreViewModel(app)
        model.loadBookChapterList()
        // The wait checks the last title, not the first, so an earlier event for the book does not
        // end the wait too soon.
        waitUntil { titles.lastOrNull() == "第三章 档案馆" }
        assertEquals("第三章 档案馆", titles.last())

        // A later pull checks again once the first check has ended: a book added since gets its title.
        val second = MeshBook.bookUUID("雾中灯塔", "苏晚")
        runBlocking {
            AppServices.getMeshBookService().addBook(
                BookShelfData(bookUUID = second, name = "雾中灯塔", author = "苏晚", bookSourceMainId = source.bookSourceMainId),
                true, false
            )
        }
        // The first book is checked again too, in either order, so the second book's titles are kept apart.
        val secondTitles = ArrayList<String>()
        // This second filter exists because the re-check also posts events for the first book.
        LiveEventBus.get(BookInfoEvent::class.java).observe(owner) { if (it.bookUUID == second) secondTitles.add(it.title) }
        model.loadBookChapterList()
        waitUntil { secondTitles.lastOrNull() == "第二章 航海日志" }
        assertEquals("第二章 航海日志", secondTitles.last())
    }
}
