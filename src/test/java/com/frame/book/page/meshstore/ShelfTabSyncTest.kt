package com.frame.book.page.meshstore

import android.app.Application
import app.util2.AppServices
import app.event.BookTagEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivotor.frame.data.entities.MeshBook
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.book.page.meshstore.provider.MeshStoreTrainItem
import com.frame.home.page.home.ActivityHome
import com.frame.mine.http.MineApi
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServer

/**
 * The shelf tab as home opens it, in the list layout: logged in, it lists the shelf the server keeps for the user
 * (job 10's sync).
 */
@RunWith(RobolectricTestRunner::class)
class ShelfTabSyncTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LitePal.initialize(app)
        routerAt(app)
        testutil.serveLoggedOut()
        // Signed out as the app does (an earlier class's last sync time would hide books changed in its second).
        runBlocking { AppServices.getBookService().loginOut() }
        PlankCacheConfig.getDisplayType().setBookTrainDisplay()
    }

    @After
    fun tearDown() {
        runBlocking { AppServices.getBookService().loginOut() }
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        PlankCacheConfig.getDisplayType().setBookWallDisplay()
        routerBack()
        StubServer.stop()
    }

    /** The list rows of the shelf tab of a home page started now, once [ready] holds for them. */
    private fun shelfRows(ready: (List<BookShelfData>) -> Boolean): FragmentMeshBookStore {
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        var shelf: FragmentMeshBookStore? = null
        val books = { shelf?.adapter?.data.orEmpty().filterIsInstance<MeshStoreTrainItem>().mapNotNull { it.book } }
        testutil.waitUntil(1000, 50) {
            shelf = home.supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().firstOrNull()
            ready(books())
        }
        assertTrue("rows: " + shelf?.adapter?.data?.map { it.javaClass.simpleName }, ready(books()))
        return shelf!!
    }

    @Test
    fun loggedInTheShelfListsTheBooksTheServerKeeps() {
        runBlocking {
            MineApi.registerByEmail("tab@example.org", "secret1", "").awaitOrNull()
            MineApi.login("tab@example.org", "", "secret1") {}
            // Kept on the server only (another device's shelf): the device holds no row of it.
            assertTrue(AppServices.getMeshBookService().addBook(BookShelfData(bookUUID = MeshBook.bookUUID("Far book", "Writer"),
                name = "Far book", author = "Writer", bookSourceMainId = "s1"), true, false))
        }
        shelfRows { books -> books.any { it.name == "Far book" } }
    }

    @Test
    fun theLongPressSheetsPinPinsTheBook() {
        val uuid = MeshBook.bookUUID("Pin book", "Writer")
        runBlocking {
            MineApi.registerByEmail("pin@example.org", "secret1", "").awaitOrNull()
            MineApi.login("pin@example.org", "", "secret1") {}
            assertTrue(AppServices.getMeshBookService().addBook(BookShelfData(bookUUID = uuid, name = "Pin book",
                author = "Writer", bookSourceMainId = "s1"), true, false))
        }
        shelfRows { books -> books.any { it.name == "Pin book" } }
        // what the shelf's long-press sheet posts for "置顶"
        LiveEventBus.get(BookTagEvent::class.java).post(BookTagEvent(uuid, "MeshBookStore"))
        testutil.waitUntil(1000, 50) { AppServices.getMeshBookService().findBook(uuid).isTopMarked }
        assertTrue(AppServices.getMeshBookService().findBook(uuid).isTopMarked)
    }
}
