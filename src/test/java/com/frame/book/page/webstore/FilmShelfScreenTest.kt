/*
 * Checks the web film shelf under Robolectric, with the app holder and LitePal initialised before
 * each test. One test watches the home screen's shelf tab: its film entry must turn from hidden to
 * visible when a film is added through the film service while the tab is on screen. The other test
 * seeds two films and routes to the common fragment host with the film store fragment. It then
 * removes one film through manage mode and the confirm dialog. Both tests write to the same film
 * table through AppServices, so tearDown removes both film links afterwards.
 */
package com.frame.book.page.webstore

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.router.RouteRequest
import app.util2.AppServices
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.meshstore.provider.WebAndLocalEntryItem
import com.frame.home.page.home.ActivityHome
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.bean.ServerWebFilmBean
import com.frame.plank.bean.WebBookBean
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
 * A film kept while the shelf shows appears on the shelf's film entry at once; the film shelf
 * page, opened as that entry opens it, lists the kept films; in manage mode the picked film is removed
 * after the user confirms, the other stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilmShelfScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
    }

    @After
    fun tearDown() {
        // The film shelf's table outlives the test in this process; the other tests start from none.
        runBlocking { listOf("http://site/f1", "http://site/f2").forEach { AppServices.getWebFilmService().removeFilm(it) } }
    }

    /**
     * Thirty rounds of draining the main looper with 5 ms sleeps in between give background work
     * roughly 150 ms of real time to post its results back.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. Without this step,
     * findViewHolderForAdapterPosition returns null.
     */
    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    @Config(application = com.ixrodex.book.BookApplication::class)
    fun aFilmKeptWhileTheShelfShowsAppearsOnTheShelfsFilmEntry() {
        // Paired with routerBack in the finally block.
        routerAt(app)
        testutil.serveLoggedOut()
        // One web book is kept before the home screen is built; finally clears it.
        runBlocking { AppServices.getWebBookService().addBook(WebBookBean("w1", "雨夜", bookLink = "http://site/w1", updateTime = "1")) }
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup()
        try {
            var tab: FragmentMeshBookStore? = null
            // Finds the adapter position of the first WebAndLocalEntryItem, with takeIf turning -1
            // into null. It lays out the list on every call so the row's holder exists, and it
            // yields llWebFilm or null while the tab, the entry or the holder is still missing.
            val filmEntry = {
                tab?.adapter?.data?.indexOfFirst { it is WebAndLocalEntryItem }?.takeIf { it >= 0 }?.let { row ->
                    val rows = tab!!.viewBinding.rvItems
                    layout(rows)
                    rows.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(com.frame.book.R.id.llWebFilm)
                }
            }
            testutil.waitUntil(500, 0) {
                // tab is looked up again on every poll because the shelf fragment may not exist
                // yet on the first rounds.
                tab = home.get().supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().firstOrNull()
                filmEntry() != null
            }
            // With no film kept yet, the film part of the entry is GONE.
            assertEquals(View.GONE, filmEntry()!!.visibility)

            // the film detail's "add to shelf" keeps the film through the film service
            runBlocking { AppServices.getWebFilmService().addFilm(ServerWebFilmBean(name = "First", filmUrl = "http://site/f1", updateTime = "2024-01-01 10:00:00")) }
            // The entry changes asynchronously after addFilm, so the test polls until it is
            // VISIBLE.
            testutil.waitUntil(200, 50) { filmEntry()?.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, filmEntry()!!.visibility)
        } finally {
            // Runs even when an assertion fails, so the home activity is destroyed and the shared
            // services and stub server are reset for the other tests.
            home.pause().stop().destroy()
            runBlocking { AppServices.getWebBookService().clear() }
            routerBack()
            StubServer.stop()
        }
    }

    @Test
    fun keptFilmsAreListedAndThePickedOneRemoved() {
        runBlocking {
            AppServices.getWebFilmService().addFilm(ServerWebFilmBean(name = "First", filmUrl = "http://site/f1", updateTime = "2024-01-01 10:00:00"))
            AppServices.getWebFilmService().addFilm(ServerWebFilmBean(name = "Second", filmUrl = "http://site/f2", updateTime = "2024-01-02 10:00:00"))
        }
        // Opens the film store fragment inside the generic host through its route, passing
        // KEY_EXTRA as Int.MIN_VALUE.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentWebFilmStore")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentWebFilmStore>().single()
        val list = page.getRecyclerView()
        // Both seeded films are listed.
        assertEquals(2, page.adapter.itemCount)

        // The title bar's right text switches the page into manage mode.
        activity.getSimpleTitleBar()!!.rightText!!.performClick()
        layout(list)
        // Picks row 0. The assertions below show that this row held the film with the later
        // updateTime, "Second", which is the f2 link.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.requireView().findViewById<View>(com.frame.book.R.id.llDelBook).performClick()
        idle()
        // The confirmation is shown as a child fragment of the page; single() also requires that
        // exactly one dialog is open.
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        idle()

        // Only the picked film left the shelf, and the list shown no longer contains it.
        assertFalse(AppServices.getWebFilmService().inBookShelf("http://site/f2"))
        assertTrue(AppServices.getWebFilmService().inBookShelf("http://site/f1"))
        assertEquals(listOf("First"), page.adapter.data.map { (it as ServerWebFilmBean).name })
    }
}
