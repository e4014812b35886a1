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
import com.frame.book.R as BookR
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
 * bind-fragment host) lists the logged-in user's books, those in a group too; the picked book is removed after confirming.
 * (One book: the stand-in server gives shelf rows no book_main_id, which the device's store keeps unique.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShelfManagerScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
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

    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(3000, 0, done)

    private fun book(name: String) = BookShelfData(
        bookUUID = MeshBook.bookUUID(name, "Writer"), name = name, author = "Writer", bookSourceMainId = "s1"
    )

    @Test
    fun thePickedBookIsRemovedAfterConfirming() {
        val shelf = AppServices.getMeshBookService()
        runBlocking {
            // The manager lists the web shelf, a logged-in user's.
            MineApi.registerByEmail("manager@example.org", "secret1", "").awaitOrNull()
            var ok = false
            MineApi.login("manager@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
            assertTrue(shelf.addBook(book("Book one"), true, false))
            // The shelf as the shelf tab's sync keeps it on the device.
            shelf.synchronize()
            // In a group, which the default card style shows above the shelf's rows: the manager lists all books.
            val groupId = BookApi.createBookStoreGroup("Novels").awaitOrNull()!!.groupInfo!!.groupId!!
            assertTrue(shelf.moveToGroup(listOf(MeshBook.bookUUID("Book one", "Writer")), groupId, "Novels"))
        }
        // The manager's actions ask for a network with internet access first.
        testutil.connectWifi()
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshBookStoreManager", Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentMeshBookStoreManager
        idleUntil { page.adapter.data.size == 1 }
        assertEquals(listOf("Book one"), page.adapter.data.map { (it as BookShelfData).name })

        val list: RecyclerView = page.viewBinding.rvItems
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = page.adapter.data.indexOfFirst { (it as BookShelfData).name == "Book one" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        page.viewBinding.llDelBook.performClick()
        idleUntil { page.childFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()

        idleUntil { runBlocking { !shelf.inBookShelf(MeshBook.bookUUID("Book one", "Writer")) } }
        runBlocking { assertFalse(shelf.inBookShelf(MeshBook.bookUUID("Book one", "Writer"))) }
    }
}
