/*
 * Opens the book picker under Robolectric with one book already chosen and checks that the picks
 * show and come back as the activity's result. Two shelf books are added with ids made from name
 * and author, the wall display is turned on so rows hold up to three books, and a network is
 * connected because the picker loads only then. The test finds each book's cell by its position in
 * the wall row, taps the unpicked one, presses OK and reads the comma-separated ids from the
 * result intent. tearDown closes the activity and deletes both books, since both the activity
 * stack and the shelf outlive a single test.
 */
package com.frame.book.page.meshstore

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.room.p_2
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.R
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The shelf's book picker (/book/FragmentMeshStoreSelect), opened as the post and book-list pages open it
 * with the books already chosen: those show picked, a tap picks another, and OK answers every pick's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookPickerScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The controller is kept so tearDown can pause, stop and destroy the screen this test opened.
     */
    private var opened: org.robolectric.android.controller.ActivityController<*>? = null
    /**
     * Built from the same name and author used when the books are added, so these ids match the
     * shelf records.
     */
    private val one = MeshBook.bookUUID("甲书", "Writer")
    private val two = MeshBook.bookUUID("乙书", "Writer")

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        // With the wall display on, the picker groups books into MeshStoreWallItem rows of three
        // cells.
        PlankCacheConfig.getDisplayType().setBookWallDisplay(true)
    }

    @After
    fun tearDown() {
        // The app's activity stack (ActivityCheckHelper) lives for the process: the opened screen goes.
        opened?.pause()?.stop()?.destroy()
        runBlocking { AppServices.getMeshBookService().deleteBook(false, arrayOf(one, two)) }
    }

    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(300, 0, done)

    @Test
    fun keptPicksShowAndOkAnswersEveryPick() {
        runBlocking {
            for (name in listOf("甲书", "乙书")) AppServices.getMeshBookService()
                .addBook(BookShelfData(bookUUID = MeshBook.bookUUID(name, "Writer"), name = name, author = "Writer", bookSourceMainId = "s1"), true, false)
        }
        // The picker loads only with a network.
        testutil.connectWifi()
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreSelect", Int.MIN_VALUE, "KEY_EXTRA")
            .withString("ids", one).navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).also { opened = it }.setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentSelectFromMeshStore>().single()
        idleUntil { page.adapter.data.any { it is MeshStoreWallItem } }
        val wall = page.adapter.data.filterIsInstance<MeshStoreWallItem>().single()
        // The names of the row's three cells in order; a cell with no book gives null. tile() uses
        // a name's index here to pick flOne, flTwo or flThree.
        val names = listOf(wall.one, wall.two, wall.three).map { it?.name }

        val list: RecyclerView = page.getRecyclerView()
        // Measures and lays out on every call, so the row is bound again after a tap before its
        // cell's first child, the book view, is returned.
        fun tile(name: String): View {
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(page.adapter.data.indexOf(wall))!!.itemView
            return row.findViewById<ViewGroup>(listOf(R.id.flOne, R.id.flTwo, R.id.flThree)[names.indexOf(name)]).getChildAt(0)
        }
        assertTrue(tile("甲书").findViewById<View>(R.id.givSelect).isSelected)
        tile("乙书").performClick()
        idleUntil { tile("乙书").findViewById<View>(R.id.givSelect).isSelected }

        // OK finishes the activity with RESULT_OK and the picked ids joined by commas, which the
        // check splits back into a set.
        activity.findViewById<View>(R.id.rbOk).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(setOf(one, two), shadowOf(activity).resultIntent.getStringExtra("ids")!!.split(",").toSet())
    }
}
