/*
 * Exercises a shelf group's page under Robolectric against the StubServer backend and a local book
 * site. openGroup signs up and logs in a user, adds two books, creates the group "Novels", moves
 * one book into it, synchronizes, then opens the page through its route and checks that it lists
 * only that book. The rename, pin, move and remove cases then drive the edit popup, the long-press
 * sheet and the manage-mode bottom menu, and check both the local shelf and the stub server's
 * records. The caching case also opens the downloads page to read its chapter counts. setUp and
 * tearDown sign the shelf out and clear the user so each case starts empty; tearDown also deletes
 * the cached book.
 */
package com.frame.book.page.meshstore

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.router.RouteRequest
import book.reader.toolbar.ReaderLazyHolder
import com.brivotor.frame.data.appDb
import com.frame.book.page.download.FragmentBookDownload2
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.util2.AppServices
import com.base.durian.soon.R
import com.brivotor.frame.data.entities.MeshBook
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.book.http.BookApi
import com.frame.book.page.meshstore.provider.MeshStoreGroupDetailWallItem
import com.frame.mine.http.MineApi
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import stub.booksite.BookSite
import stub.server.BookData
import stub.server.StubServer

/**
 * A shelf group's page as the shelf's group tile opens it (/book/FragmentMeshStoreGroupDetail in the
 * bind-fragment host, with the group's name and id) lists the group's books; its edit menu renames the group,
 * its long-press sheet pins a book, and its manage mode moves a picked book to another group, removes it from the
 * shelf after confirming, or caches it (the downloads page lists it with every chapter from its source).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupDetailScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the getter on each use, so every call reaches the service as it stands at that
     * moment.
     */
    private val shelf get() = AppServices.getMeshBookService()
    private fun uuid(name: String) = MeshBook.bookUUID(name, "Writer")

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // Points the app's API calls at the stub server started for this test.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        signOutShelf()
        // The rename and the removal ask for a network with internet access first.
        testutil.connectWifi()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // Removes the cached copy from the caching case, then idles so the deletion's posted work
        // runs before the next case.
        ReaderLazyHolder.downloadCore.deleteBook(MeshBook.bookUUID("青石巷", "林远舟"), null)
        shadowOf(Looper.getMainLooper()).idle()
        signOutShelf()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    /**
     * The app's sign-out for the shelf: empties it and forgets the last sync time, which DataStoreBook keeps for the
     * process; kept, the next case's sync asked only for books changed after it and missed those of the same second.
     */
    private fun signOutShelf() = runBlocking { AppServices.getBookService().loginOut() }

    /**
     * Every wait in this class goes through testutil.waitUntil with the arguments 3000 and 0 and
     * the given check.
     */
    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(3000, 0, done)

    /**
     * Flattens the page's rows into book names in order. A wall row gives up to three names and a
     * list row gives its own, so a group holding only Book one gives ["Book one"] either way.
     */
    private fun names(page: FragmentMeshStoreGroupDetail): List<String?> = page.adapter.data.flatMap {
        if (it is MeshStoreGroupDetailWallItem) listOfNotNull(it.one, it.two, it.three).map { b -> b.name }
        else listOf((it as BookShelfData).name)
    }

    /** A logged-in user's shelf of two books, [first] in the group "Novels"; its page opened from the shelf. */
    private fun openGroup(first: BookShelfData = BookShelfData(bookUUID = uuid("Book one"), name = "Book one",
        author = "Writer", bookSourceMainId = "s1")): FragmentMeshStoreGroupDetail {
        var groupId = ""
        runBlocking {
            MineApi.registerByEmail("groups@example.org", "secret1", "").awaitOrNull()
            var ok = false
            // The login callback reports success, which the next line asserts before anything is
            // added.
            MineApi.login("groups@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
            for (book in listOf(first, BookShelfData(bookUUID = uuid("Book two"), name = "Book two", author = "Writer",
                    bookSourceMainId = "s1"))) assertTrue(shelf.addBook(book, true, false))
            // The stub server creates the group and answers its id, which the move and the route
            // both need.
            groupId = BookApi.createBookStoreGroup("Novels").awaitOrNull()!!.groupInfo!!.groupId!!
            assertTrue(shelf.moveToGroup(listOf(first.bookUUID!!), groupId, "Novels"))
            // Synchronizing brings the group assignment into the local shelf that the page reads.
            shelf.synchronize()
        }
        AppServices.buildMeshStoreGroupDetailRoute("Novels", groupId).navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        // The host places the page in fl_content, so it is looked up there rather than by type.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentMeshStoreGroupDetail
        idleUntil { page.adapter.data.isNotEmpty() }
        assertEquals(listOf(first.name), names(page))
        assertEquals("Novels", page.binding.tvTitle.text.toString())
        return page
    }

    /**
     * Taps the edit button, then calls the latest popup's listener directly with the item at row:
     * row 0 enters manage mode and row 1 opens the rename dialog, as the cases use them.
     */
    private fun pickFromEditMenu(page: FragmentMeshStoreGroupDetail, row: Int) {
        page.binding.tvEdit.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(row))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lays the list out so row 0 is bound. In wall mode the book is the first child of the flOne
     * cell; otherwise the row itself is returned.
     */
    private fun firstBook(page: FragmentMeshStoreGroupDetail): View {
        val list: RecyclerView = page.binding.rvItems
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A wall row holds its books in cells; a list row is the book.
        return (row.findViewById<ViewGroup?>(com.frame.book.R.id.flOne))?.getChildAt(0) ?: row
    }

    /**
     * Waits for the page's child fragment manager to hold a dialog, then returns the one dialog's
     * view.
     */
    private fun dialogView(page: FragmentMeshStoreGroupDetail): View {
        idleUntil { page.childFragmentManager.fragments.any { it is DialogFragment } }
        return page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
    }

    @Test
    fun theGroupListsItsBooksAndIsRenamed() {
        val page = openGroup()
        pickFromEditMenu(page, 1)
        val input = dialogView(page)
        input.findViewById<EditText>(com.frame.book.R.id.etInput).setText("Classics")
        input.findViewById<View>(com.frame.book.R.id.tvSure).performClick()

        idleUntil { page.binding.tvTitle.text.toString() == "Classics" }
        assertEquals("Classics", page.binding.tvTitle.text.toString())
        // The stub server now holds one group, under the new name.
        assertEquals(listOf("Classics"), BookData.groups.values.toList())
    }

    @Test
    fun aBookPickedInManageModeLeavesTheShelf() {
        val page = openGroup()
        pickFromEditMenu(page, 0)
        // Manage mode shows the bottom menu with its move, delete and cache actions.
        assertTrue(page.binding.llBottomMenu.visibility == View.VISIBLE)

        // In manage mode a tap selects the book instead of opening it.
        firstBook(page).performClick()
        page.binding.llDelBook.performClick()
        dialogView(page).findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()

        idleUntil { !shelf.inBookShelf(uuid("Book one")) }
        assertFalse(shelf.inBookShelf(uuid("Book one")))
        // Only the selected book leaves the shelf; the other stays.
        assertTrue(shelf.inBookShelf(uuid("Book two")))
    }

    @Test
    fun aLongPressedBookIsPinnedFromItsSheet() {
        val page = openGroup()
        firstBook(page).performLongClick()
        // The sheet's first action, "置顶".
        val actions = dialogView(page).findViewById<ViewGroup>(com.frame.book.R.id.llOne)
        assertEquals("置顶", actions.getChildAt(0).findViewById<TextView>(com.frame.book.R.id.tvActionName).text.toString())
        // Each action (置顶, 缓存, 移至分组, 移出书架) takes a share of the row, so each can be tapped.
        assertTrue((0 until actions.childCount).all { actions.getChildAt(it).width > 0 })
        actions.getChildAt(0).performClick()

        // The stub server's shelf record for the book gets istop set to "1" once the pin is sent.
        idleUntil { BookData.meshShelf[uuid("Book one")]!!["istop"] == "1" }
        assertEquals("1", BookData.meshShelf[uuid("Book one")]!!["istop"])
    }

    @Test
    fun aBookPickedInManageModeMovesToTheGroupPicked() {
        val page = openGroup()
        // A second group, created after the page opened, for the move sheet to offer.
        val other = runBlocking { BookApi.createBookStoreGroup("Classics").awaitOrNull()!!.groupInfo!!.groupId!! }
        pickFromEditMenu(page, 0)
        firstBook(page).performClick()
        page.binding.llYiDong.performClick()
        // The move sheet lists the other groups, then its "new group" entry.
        val groups = dialogView(page).findViewById<RecyclerView>(com.frame.book.R.id.rvItems)
        groups.measure(1080, 1920)
        groups.layout(0, 0, 1080, 1920)
        // Position 0 is Classics, the only other group, ahead of the "new group" entry.
        groups.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The move is checked locally first, then on the server's record.
        idleUntil { shelf.findBook(uuid("Book one")).groupId == other }
        assertEquals(other, shelf.findBook(uuid("Book one")).groupId)
        assertEquals(other, BookData.meshShelf[uuid("Book one")]!!["group_id"])
    }

    @Test
    fun aBookPickedInManageModeIsCachedWithAllItsChapters() {
        val source = BookSite.htmlSource(BookSite.start())
        // Storing the book site's source lets a shelf book with this source id fetch its chapters.
        appDb.bookSourceDao.insert(source)
        val id = MeshBook.bookUUID("青石巷", "林远舟")
        // The group's book is the one served by the book site, so caching has real chapters to
        // fetch.
        val page = openGroup(BookShelfData(bookUUID = id, name = "青石巷", author = "林远舟",
            bookSourceMainId = source.bookSourceMainId))
        pickFromEditMenu(page, 0)
        firstBook(page).performClick()
        page.binding.llDownload.performClick()
        // The cache action asks for confirmation before it starts downloading.
        dialogView(page).findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        // A chapter's retry waits on the main looper's clock: the wait moves it on.
        testutil.waitUntil(600, 100) { ReaderLazyHolder.downloadCore.findTask(id)?.book?.isFinish() == true }

        // The downloads page, as the shelf's menu opens it.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookDownload")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val downloads = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get().supportFragmentManager.fragments.filterIsInstance<FragmentBookDownload2>().single()
        val list = downloads.getViewBinding().rvItems
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("青石巷", row.findViewById<TextView>(com.frame.book.R.id.tvBookName).text.toString())
        // All three chapters the book site serves are cached.
        assertEquals("已缓存:3章  共:3章", row.findViewById<TextView>(com.frame.book.R.id.tvBookDownloadNumber).text.toString())
    }
}
