package com.frame.book.page.meshstore

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import stub.server.BookData
import stub.server.StubServer

/**
 * Job 12: a shelf group's page as the shelf's group tile opens it (/book/FragmentMeshStoreGroupDetail in the
 * bind-fragment host, with the group's name and id) lists the group's books; its edit menu renames the group
 * and its manage mode removes a picked book from the shelf after confirming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupDetailScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val shelf get() = AppServices.getMeshBookService()
    private fun uuid(name: String) = MeshBook.bookUUID(name, "Writer")

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        signOutShelf()
        // The rename and the removal ask for a network with internet access first.
        val net = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, internet)
    }

    @After
    fun tearDown() {
        StubServer.stop()
        signOutShelf()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    /**
     * The app's sign-out for the shelf: empties it and forgets the last sync time, which DataStoreBook keeps for the
     * process; kept, the next case's sync asked only for books changed after it and missed those of the same second.
     */
    private fun signOutShelf() = runBlocking { AppServices.getBookService().loginOut() }

    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(3000, 0, done)

    private fun names(page: FragmentMeshStoreGroupDetail): List<String?> = page.adapter.data.flatMap {
        if (it is MeshStoreGroupDetailWallItem) listOfNotNull(it.one, it.two, it.three).map { b -> b.name }
        else listOf((it as BookShelfData).name)
    }

    /** A logged-in user's shelf of two books, "Book one" in the group "Novels"; its page opened from the shelf. */
    private fun openGroup(): FragmentMeshStoreGroupDetail {
        var groupId = ""
        runBlocking {
            MineApi.registerByEmail("groups@example.org", "secret1", "").awaitOrNull()
            var ok = false
            MineApi.login("groups@example.org", "", "secret1") { ok = it }
            assertTrue(ok)
            for (name in listOf("Book one", "Book two")) {
                assertTrue(shelf.addBook(BookShelfData(bookUUID = uuid(name), name = name, author = "Writer",
                    bookSourceMainId = "s1"), true, false))
            }
            groupId = BookApi.createBookStoreGroup("Novels").awaitOrNull()!!.groupInfo!!.groupId!!
            assertTrue(shelf.moveToGroup(listOf(uuid("Book one")), groupId, "Novels"))
            shelf.synchronize()
        }
        AppServices.buildMeshStoreGroupDetailRoute("Novels", groupId).navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentMeshStoreGroupDetail
        idleUntil { page.adapter.data.isNotEmpty() }
        assertEquals(listOf("Book one"), names(page))
        assertEquals("Novels", page.binding.tvTitle.text.toString())
        return page
    }

    private fun pickFromEditMenu(page: FragmentMeshStoreGroupDetail, row: Int) {
        page.binding.tvEdit.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(row))
        shadowOf(Looper.getMainLooper()).idle()
    }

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
        assertEquals(listOf("Classics"), BookData.groups.values.toList())
    }

    @Test
    fun aBookPickedInManageModeLeavesTheShelf() {
        val page = openGroup()
        pickFromEditMenu(page, 0)
        assertTrue(page.binding.llBottomMenu.visibility == View.VISIBLE)

        val list: RecyclerView = page.binding.rvItems
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A wall row holds its books in cells; a list row is the book.
        val cell = (row.findViewById<ViewGroup?>(com.frame.book.R.id.flOne))?.getChildAt(0) ?: row
        cell.performClick()
        page.binding.llDelBook.performClick()
        dialogView(page).findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()

        idleUntil { !shelf.inBookShelf(uuid("Book one")) }
        assertFalse(shelf.inBookShelf(uuid("Book one")))
        assertTrue(shelf.inBookShelf(uuid("Book two")))
    }
}
