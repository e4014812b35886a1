/*
 * Checks, on Robolectric with a stub server as the API base, how official book sources are
 * imported once and then updated. The service is looked up by its route. The flow from
 * importAllBookSource is collected into a list, and autoUpdateSource is run. Stored rows are read
 * back through the book source DAO. Each test edits FengShenData.officialSources to play the
 * server's list before and after the first import. That order matters: the import must run before
 * the list changes, so that the later call sees updated and new sources rather than a first
 * import.
 */
package com.frame.fengshen

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.router.RouteRequest
import com.frame.plank.router.fengshen.IFengShenService
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.frame.fengshen.R
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.refresh.FragmentRefreshList
import g5.ImportEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.FengShenData
import stub.server.FengShenRoutes
import stub.server.StubServer

/**
 * Updating the official sources: the book-source service imports them once and later
 * starts only sync them; the update screen lists the server's changes and applies the chosen ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfficialSourceUpdateTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // freshState runs before AppHolder.setup, so the app is set up over the reset state. The
        // stub server starts last, and its address becomes ApiConfig.baseUrl for every request in
        // the test.
        freshState()
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
    }

    @After
    fun tearDown() {
        freshState()
        // State is reset again before the server stops, so the next test does not inherit this
        // one's sources or import flag.
        StubServer.stop()
    }

    private fun official(id: String, name: String, date: String) = FengShenRoutes.source(
        """{"mmSourceId":"$id","bookSourceName":"$name","bookSourceUrl":"https://$id.example","ruleUpdateDate":"$date"}"""
    )

    /**
     * Blocks the test thread while the row is read by mmSourceId on Dispatchers.IO; null means no
     * row holds that id.
     */
    private fun stored(id: String): BookSource? = runBlocking {
        withContext(Dispatchers.IO) { appDb.bookSourceDao.getBookSourceBySourceId(id) }
    }

    @Test
    fun serviceImportsOnceThenAutoUpdateSyncs() {
        FengShenData.officialSources += official("s1", "甲", "2024-01-01 00:00:00")
        // Looked up by its route, as AppServices.getFengShenService does.
        val service = RouteRequest("/fengshen/fengshen_service").navigate(null, null) as IFengShenService
        // toList collects the whole flow, so the call returns only once it completes.
        val events = runBlocking { service.importAllBookSource().toList() }
        // The events must come in exactly this order, with Progress carrying the id and a count of
        // 1 and Finished carrying the total of 1.
        assertEquals(listOf(ImportEvent.Start, ImportEvent.Loading, ImportEvent.Progress("s1", 1), ImportEvent.Finished(1)), events)
        assertTrue(stored("s1")!!.isRecommendBuildFromType())
        // The first import is recorded, so a second run adds nothing and later starts sync.
        assertFalse(runBlocking { BookSourceStore.isNeedImportOfficialBookCitySource() })
        // Only the last event of the second run is checked: Finished(0) means nothing was added.
        assertEquals(ImportEvent.Finished(0), runBlocking { service.importAllBookSource().toList() }.last())

        // Index 0 keeps s1's id but gets a new name and a later date, while s2 is appended; the
        // wait below needs both the rename and the new row before the test ends.
        FengShenData.officialSources[0] = official("s1", "甲二", "2024-03-01 00:00:00")
        FengShenData.officialSources += official("s2", "乙", "2024-01-01 00:00:00")
        service.autoUpdateSource()
        idle { stored("s2") != null && stored("s1")?.bookSourceName == "甲二" }
    }

    @Test
    fun updateScreenAppliesTheSelectedChanges() {
        // u1 held as the official import stores it (under the id made of its address and origin).
        FengShenData.officialSources += official("u1", "甲", "2023-01-01 00:00:00")
        val service = RouteRequest("/fengshen/fengshen_service").navigate(null, null) as IFengShenService
        assertEquals(ImportEvent.Finished(1), runBlocking { service.importAllBookSource().toList() }.last())
        // The update strategy is stored as ListViewType before the update screen is opened.
        runBlocking { BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.ListViewType) }
        // After the first import, u1 gets a new name and a later date and u2 is new, so exactly
        // two entries are expected on the screen.
        FengShenData.officialSources[0] = official("u1", "甲二", "2024-01-01 00:00:00")
        FengShenData.officialSources += official("u2", "乙", "2024-01-01 00:00:00")
        val activity = openHosted(app, "/fengshen/fragment_source_update")
        val fragment = hostedFragment(activity) as FragmentRefreshList
        // One changed source and one new one, listed after the pull-to-refresh action runs.
        fragment.loadHelper.refresh()
        idle { fragment.adapter.data.size == 2 }
        // The list is measured and laid out by hand at 1000 by 2000 so that its rows exist as
        // views before the buttons are clicked.
        fragment.requireView().findViewById<RecyclerView>(R.id.rvItems).let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        }
        // "Select all" in the title bar, then "update".
        activity.getSimpleTitleBar()!!.rightText!!.performClick()
        fragment.requireView().findViewById<android.view.View>(R.id.tvEnableUpdate).performClick()
        // Both selected changes are applied: u2 is stored and u1 carries the new date.
        idle { stored("u2") != null && stored("u1")?.ruleUpdateDate == "2024-01-01 00:00:00" }
        // The changed source replaced its row: its new rules, still official, and no second row.
        assertEquals("甲二", stored("u1")!!.bookSourceName)
        assertTrue(stored("u1")!!.isRecommendBuildFromType())
        // A count of 1 for mmSourceId u1 shows that the update replaced the row rather than adding
        // a second one.
        assertEquals(1, runBlocking { withContext(Dispatchers.IO) { appDb.bookSourceDao.countMMSourceId("u1") } })
        // Adding a new official source counts as the first import.
        idle { !runBlocking { BookSourceStore.isNeedImportOfficialBookCitySource() } }
    }
}
