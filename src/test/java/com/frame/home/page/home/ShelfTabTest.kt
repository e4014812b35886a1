/*
 * Checks that a book kept on the device appears on the shelf of home's first tab and that tapping
 * its tile starts ActivityMeshReader. The test stores a book source for a local BookSite and a
 * BookShelfData entry through the app's own services. It then builds ActivityHome and polls until
 * FragmentMeshBookStore's adapter holds a wall row. It finds the row and the tile's slot from the
 * adapter data, lays out the RecyclerView so that row has a view holder, clicks the tile and waits
 * for the started activity. setUp resets the global state this path depends on: the LitePal store,
 * ARouter's context, the wall display and the reader's click throttle.
 */
package com.frame.home.page.home

import android.os.Looper
import android.widget.FrameLayout
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppServices
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.help.BookSourceHelp
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.book.reader.mesh.ActivityMeshReader
import com.frame.book.reader.openBook.OpenBook
import com.frame.mine.kit.UserCenter
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite
import stub.server.StubServer

/**
 * The shelf, from home's first tab (route /book/FragmentBookStore): the shelf lists the book kept on the
 * device, and tapping it opens the text reader (the source is saved the way the app saves one, without an index
 * type: the reader opens only when a content source is kept).
 */
@RunWith(RobolectricTestRunner::class)
class ShelfTabTest {

    @Before
    fun setUp() {
        // The device shelf's store (PlankApp, which opens it at start, is not in the build yet).
        LitePal.initialize(RuntimeEnvironment.getApplication())
        routerAt(RuntimeEnvironment.getApplication())
        testutil.serveLoggedOut()
        // The wall layout, the default (an earlier test may have chosen the list).
        PlankCacheConfig.getDisplayType().setBookWallDisplay(true)
        // The reader opens at most once in two seconds, counted from any earlier test's open.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
    }

    @After
    fun tearDown() {
        routerBack()
        StubServer.stop()
    }

    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(500, 0, done)

    @Test
    fun theShelfTabListsTheKeptBookAndATapOpensTheReader() {
        val base = BookSite.start()
        // The source points at the BookSite base URL, and bookUrl below uses the same base, so the
        // reader's requests reach the running site.
        val source = BookSite.htmlSource(base)
        runBlocking { BookSourceHelp.insertBookSource(source) }
        // MeshBook.bookUUID is computed from the title and author, the same pair the entry
        // carries, so the id matches the book the shelf lists.
        val kept = BookShelfData(
            bookUUID = MeshBook.bookUUID("青石巷", "林远舟"), name = "青石巷", author = "林远舟",
            bookSourceMainId = source.bookSourceMainId, bookUrl = "$base/book/1.html"
        )
        // runBlocking finishes both writes before home is built, so the shelf's first load already
        // sees the source and the book.
        runBlocking { AppServices.getMeshBookService().addBook(kept, true, false) }

        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        var shelf: FragmentMeshBookStore? = null
        idleUntil {
            shelf = home.supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().firstOrNull()
            // The wait ends only when a wall row is present; the instructions book alone does not
            // satisfy it.
            shelf?.adapter?.data?.any { it is MeshStoreWallItem } == true
        }
        // The shelf's instructions book comes first; the kept book is one of the wall row's three tiles.
        val rows = shelf!!.adapter.data
        val row = rows.indexOfFirst { it is MeshStoreWallItem }
        val wall = rows[row] as MeshStoreWallItem
        // place is 0, 1 or 2 for the book's slot in the row, or -1 if the book is in none of the
        // three tiles.
        val place = listOf(wall.one, wall.two, wall.three).indexOfFirst { it?.name == "青石巷" }
        assertNotEquals(-1, place)

        val list: RecyclerView = shelf!!.viewBinding.rvItems
        // Measuring and laying out at 1080 by 1920 makes the list bind view holders for its
        // visible rows. Without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(row)
        assertNotNull(holder)
        // The slot index selects flOne, flTwo or flThree, and the clickable tile is that frame's
        // first child.
        val tile = holder!!.itemView.findViewById<FrameLayout>(
            listOf(com.frame.book.R.id.flOne, com.frame.book.R.id.flTwo, com.frame.book.R.id.flThree)[place]).getChildAt(0)
        tile.performClick()

        val app = RuntimeEnvironment.getApplication()
        // peek leaves the intent queued so the next line can take it; the wait allows for the
        // reader being started after a delay.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ActivityMeshReader::class.java.name, started.component?.className)
    }
}
