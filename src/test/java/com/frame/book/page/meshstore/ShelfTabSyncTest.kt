package com.frame.book.page.meshstore

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util2.AppServices
import app.event.BookTagEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivotor.frame.data.entities.MeshBook
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.book.http.BookApi
import com.frame.book.page.meshstore.provider.MeshStoreTrainGroupItem
import com.frame.fengshen.clickText
import com.frame.fengshen.idle
import com.frame.book.page.meshstore.provider.MeshStoreTrainItem
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.home.page.home.ActivityHome
import com.frame.mine.http.MineApi
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.BookData
import stub.server.StubServer

/**
 * The shelf tab as home opens it, in the list layout: logged in, it lists the shelf the server keeps for the user
 * (the shelf's sync), its groups as their cards; its long-press sheet shows the book's cover, pins a book or takes it off
 * the shelf.
 * A slogan wider than the shelf's slogan line stays on one line the marquee scrolls.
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

    /** Signs up and in as [email], whose shelf holds the book [name] by Writer. */
    private fun signedInWith(email: String, name: String) = runBlocking {
        MineApi.registerByEmail(email, "secret1", "").awaitOrNull()
        MineApi.login(email, "", "secret1") {}
        assertTrue(AppServices.getMeshBookService().addBook(BookShelfData(bookUUID = MeshBook.bookUUID(name, "Writer"),
            name = name, author = "Writer", bookSourceMainId = "s1"), true, false))
    }

    @Test
    fun theLongPressSheetsPinPinsTheBook() {
        val uuid = MeshBook.bookUUID("Pin book", "Writer")
        signedInWith("pin@example.org", "Pin book")
        shelfRows { books -> books.any { it.name == "Pin book" } }
        // what the shelf's long-press sheet posts for "置顶"
        LiveEventBus.get(BookTagEvent::class.java).post(BookTagEvent(uuid, "MeshBookStore"))
        testutil.waitUntil(1000, 50) { AppServices.getMeshBookService().findBook(uuid).isTopMarked }
        assertTrue(AppServices.getMeshBookService().findBook(uuid).isTopMarked)
    }

    /** Long-presses [name]'s row of [shelf]; the sheet it opens, once open. */
    private fun longPressSheet(shelf: FragmentMeshBookStore, name: String): () -> DialogFragment? {
        val list = shelf.viewBinding.rvItems
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = shelf.adapter.data.indexOfFirst { (it as? MeshStoreTrainItem)?.book?.name == name }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        val dialog = { shelf.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.isAdded } }
        idle { dialog() != null }
        return dialog
    }

    @Test
    fun theLongPressSheetsCoverShowsTheBooksNameAndAuthorWhenItHasNoPicture() {
        signedInWith("cover@example.org", "Bare book")
        val sheet = longPressSheet(shelfRows { books -> books.any { it.name == "Bare book" } }, "Bare book")()!!.requireView()
        val cover = sheet.findViewById<View>(com.frame.book.R.id.ivBookCover)
        assertEquals("Bare book", cover.findViewById<TextView>(com.frame.plank.R.id.tvName).text.toString())
        assertEquals("Writer", cover.findViewById<TextView>(com.frame.plank.R.id.tvAuthor).text.toString())
        assertNotNull(cover.background)
    }

    @Test
    fun theLongPressSheetsRemoveTakesTheBookOffTheShelf() {
        val uuid = MeshBook.bookUUID("Gone book", "Writer")
        signedInWith("remove@example.org", "Gone book")
        val shelf = shelfRows { books -> books.any { it.name == "Gone book" } }
        val dialog = longPressSheet(shelf, "Gone book")
        // The sheet's 移出书架, then 确定 on the question it asks.
        clickText(dialog()!!.requireView(), "移出书架")
        idle { dialog()?.view?.findViewById<View>(com.frame.plank.R.id.tvConfirm) != null }
        dialog()!!.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()

        // Marked deleted on the server, gone from the device and from the shelf's rows.
        idle { BookData.meshShelf[uuid]!!["delete_date"] != null && shelf.adapter.data.none { (it as? MeshStoreTrainItem)?.book?.name == "Gone book" } }
        assertFalse(runBlocking { AppServices.getMeshBookService().inBookShelf(uuid) })
    }

    @Test
    fun aGroupsBooksStandInItsCardNotInRowsOfTheirOwn() {
        val shelf = AppServices.getMeshBookService()
        fun uuid(name: String) = MeshBook.bookUUID(name, "Writer")
        runBlocking {
            MineApi.registerByEmail("group@example.org", "secret1", "").awaitOrNull()
            MineApi.login("group@example.org", "", "secret1") {}
            for (name in listOf("Night one", "Night two", "Day book")) assertTrue(shelf.addBook(BookShelfData(
                bookUUID = uuid(name), name = name, author = "Writer", bookSourceMainId = "s1"), true, false))
            // A group made on the shelf and two books moved into it, as the manager's group dialog does.
            val groupId = BookApi.createBookStoreGroup("悬疑夜读").awaitOrNull()!!.groupInfo!!.groupId!!
            assertTrue(shelf.moveToGroup(listOf(uuid("Night one"), uuid("Night two")), groupId, "悬疑夜读"))
        }
        val rows = shelfRows { books -> books.any { it.name == "Day book" } }.adapter.data
        // The group shows once, as its card of two books; the shelf's rows are the books in no group.
        val groups = rows.filterIsInstance<BookStoreGroupWrapper>().single().list
        assertEquals(listOf("悬疑夜读" to "2"), groups.map { it.groupName to it.bookCount })
        assertEquals(emptyList<Any>(), rows.filterIsInstance<MeshStoreTrainGroupItem>())
        assertEquals(listOf("Day book"), rows.filterIsInstance<MeshStoreTrainItem>().mapNotNull { it.book?.name }
            .filter { it != "使用说明" })
    }

    @Test
    fun aSloganWiderThanTheMarqueeViewStaysOnOneScrollingLine() {
        val switcher = shelfRows { books -> books.isNotEmpty() }.viewBinding.tsSlogan
        switcher.setText("书城公告：新书上架，限时免费阅读。".repeat(80))
        switcher.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        switcher.layout(0, 0, 1080, switcher.measuredHeight)
        val slogan = switcher.currentView as TextView
        // Laid out as one line running past the view's right edge, which the marquee scrolls into sight.
        assertTrue(slogan.canScrollHorizontally(1))
    }
}
