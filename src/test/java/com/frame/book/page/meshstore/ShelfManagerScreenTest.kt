/*
 * Checks the shelf manager page against a stub backend, using a real login and a shelf synced onto
 * the device. Each test registers and logs in a user, puts books (and in the second test, groups)
 * on the server shelf, and runs the shelf sync. Only then does it open the manager through the
 * bind-fragment route and wait until the list has the expected number of rows. A row is picked by
 * clicking its laid-out view, the remove action is tapped, and the confirm dialog in the
 * fragment's child manager is accepted. Setup and tearDown clear the login kept in
 * PlankCacheConfig, because that value outlives a single test.
 */
package com.frame.book.page.meshstore

import android.app.Application
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.p_2
import app.AppHolder
import app.util2.AppServices
import com.base.durian.soon.R
import com.brivotor.frame.data.entities.MeshBook
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.book.http.BookApi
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
import stub.server.StubServer

/**
 * The shelf manager as the shelf's bottom menu opens it (/book/FragmentMeshBookStoreManager in the
 * bind-fragment host) lists the logged-in user's shelf, each group as one row with its count; the picked book, or the
 * picked group's books, are removed after confirming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShelfManagerScreenTest {

    /**
     * A getter and not a stored field, so every use reads the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // All API calls in the test go to the stub server started here. tearDown stops it.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        // Signed out as the app does: an earlier class's last sync time would hide books changed in its second.
        runBlocking { AppServices.getBookService().loginOut() }
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // The login lives in PlankCacheConfig for the process: later classes start logged out.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    /**
     * Callers assert the same condition after the wait, so a wait that ends without success still
     * fails with a readable mismatch.
     */
    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(3000, 0, done)

    /**
     * Every test book has the author Writer and source s1. The UUID comes from name and author, so
     * tests can rebuild it from the name alone to query the shelf.
     */
    private fun book(name: String) = BookShelfData(
        bookUUID = MeshBook.bookUUID(name, "Writer"), name = name, author = "Writer", bookSourceMainId = "s1"
    )

    /** The manager as the shelf's bottom menu opens it, once it lists [rows] rows. */
    private fun openManager(rows: Int): FragmentMeshBookStoreManager {
        // The manager's actions ask for a network with internet access first.
        testutil.connectWifi()
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshBookStoreManager", Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(app, null)
        // The activity is built from the intent the navigation above recorded; reading
        // nextStartedActivity also consumes that intent.
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentMeshBookStoreManager
        // The list fills asynchronously from the synced shelf, so the test waits for exactly the
        // expected row count rather than for any rows.
        idleUntil { page.adapter.data.size == rows }
        assertEquals(rows, page.adapter.data.size)
        return page
    }

    /** Picks the row [row] as a finger does, taps 移出书架 and confirms. */
    private fun removePicked(page: FragmentMeshBookStoreManager, row: Int) {
        val list: RecyclerView = page.viewBinding.rvItems
        // Robolectric does not lay out a detached RecyclerView by itself. Without measure and
        // layout, no view holders are bound and the lookup below returns null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        page.viewBinding.llDelBook.performClick()
        // The confirm question is a DialogFragment in the page's child fragment manager, and
        // single() also asserts that only one is shown.
        idleUntil { page.childFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
    }

    @Test
    fun thePickedBookIsRemovedAfterConfirming() {
        val shelf = AppServices.getMeshBookService()
        runBlocking {
            // The manager lists the web shelf, a logged-in user's.
            MineApi.registerByEmail("manager@example.org", "secret1", "").awaitOrNull()
            var ok = false
            // login reports success through its callback. The flag is asserted so that a failed
            // login stops the test here rather than later as an empty list.
            MineApi.login("manager@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
            assertTrue(shelf.addBook(book("Book one"), true, false))
            // The shelf as the shelf tab's sync keeps it on the device.
            shelf.synchronize()
        }
        val page = openManager(1)
        assertEquals(listOf("Book one"), page.adapter.data.map { (it as BookShelfData).name })
        removePicked(page, 0)

        // Removal finishes in the background, so the shelf is polled until the book is gone, then
        // asserted once more.
        idleUntil { runBlocking { !shelf.inBookShelf(MeshBook.bookUUID("Book one", "Writer")) } }
        runBlocking { assertFalse(shelf.inBookShelf(MeshBook.bookUUID("Book one", "Writer"))) }
    }

    @Test
    fun eachGroupIsOneRowWithItsCountAndAPickedGroupLeavesWithItsBooks() {
        val shelf = AppServices.getMeshBookService()
        fun uuid(name: String) = MeshBook.bookUUID(name, "Writer")
        runBlocking {
            MineApi.registerByEmail("groups@example.org", "secret1", "").awaitOrNull()
            MineApi.login("groups@example.org", "", "secret1") {}
            for (name in listOf("Night one", "Night two", "Warm one", "Day book")) assertTrue(shelf.addBook(book(name), true, false))
            // Two groups made on the shelf, as the manager's group dialog makes them.
            val night = BookApi.createBookStoreGroup("悬疑夜读").awaitOrNull()!!.groupInfo!!.groupId!!
            // Two books go into the first group and one into the second, so the expected counts
            // are 2 and 1.
            assertTrue(shelf.moveToGroup(listOf(uuid("Night one"), uuid("Night two")), night, "悬疑夜读"))
            val warm = BookApi.createBookStoreGroup("温暖治愈").awaitOrNull()!!.groupInfo!!.groupId!!
            assertTrue(shelf.moveToGroup(listOf(uuid("Warm one")), warm, "温暖治愈"))
            shelf.synchronize()
        }
        // Four books in two groups give three rows: one row per group, plus the ungrouped Day
        // book.
        val page = openManager(3)
        val rows = page.adapter.data.map { it as BookShelfData }
        // A group row is matched by its name and count, and a book row by its name. The comparison
        // uses a set, so row order is not checked.
        assertEquals(setOf("悬疑夜读 2", "温暖治愈 1", "Day book"),
            rows.map { if (it.isGroup) "${it.groupName} ${it.groupBookCount}" else it.name }.toSet())
        // The picked group row takes its books with it.
        removePicked(page, rows.indexOfFirst { it.groupName == "悬疑夜读" })

        idleUntil { runBlocking { !shelf.inBookShelf(uuid("Night one")) && !shelf.inBookShelf(uuid("Night two")) } }
        runBlocking {
            // Only the picked group's two books leave; the other group's book and the ungrouped
            // book stay on the shelf.
            assertEquals(listOf(false, false, true, true),
                listOf("Night one", "Night two", "Warm one", "Day book").map { shelf.inBookShelf(uuid(it)) })
        }
    }
}
