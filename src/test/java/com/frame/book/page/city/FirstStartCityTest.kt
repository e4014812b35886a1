/*
 * Checks the first start from end to end. setUp re-arms the source store's import flag and empties
 * its preferences, so building ActivityHome runs the official-source import again. The test fills
 * the backend's source lists from a fresh book site before home is built, then polls home's text
 * tab until the explore results arrive. It finally checks which sources and which film source were
 * stored. tearDown empties every table of appDb, so later classes start without these rows.
 */
package com.frame.book.page.city

import android.app.Application
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import com.frame.home.page.home.ActivityHome
import com.frame.plank.datastore.BookSourceStore
import androidx.datastore.preferences.core.edit
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.booksite.BookSite
import stub.server.FengShenData
import stub.server.StubServer

/**
 * The first start: the backend offers the book site's sources, home's shelf imports
 * them, and the city built at start lists the text source's books once the import ends (the comic and
 * audio tabs: FilmCityAndPlayTest).
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartCityTest {

    /**
     * A getter, not a stored value, so each test reads the application Robolectric created for
     * that test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LitePal.initialize(app)
        routerAt(app)
        testutil.serveLoggedOut()
        // a first start: no earlier class of the run has imported the official sources in this process
        org.robolectric.util.ReflectionHelpers.setField(BookSourceStore, "needImportOfficialSource", true)
        // Clearing the store's preferences drops anything an earlier test saved, so only the flag
        // set above decides whether the import runs.
        kotlinx.coroutines.runBlocking { BookSourceStore.dataStore.edit { it.clear() } }
    }

    @After
    fun tearDown() {
        // the sources imported here stay out of later classes' store
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { appDb.clearAllTables() }
        // Undoes the routerAt call made in setUp.
        routerBack()
        StubServer.stop()
    }

    @Test
    fun theCityListsTheImportedSourcesBooks() {
        val site = BookSite.start()
        // The lists are filled before home is built because home's shelf reads the offered sources
        // while it starts.
        FengShenData.officialSources.addAll(BookSite.officialSources(site))
        FengShenData.filmSources.addAll(BookSite.officialFilmSources(site))
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        // Looks one level down, in the child fragments of each of home's fragments, and gives null
        // until a tab of that type exists.
        fun <T> tab(type: Class<T>) = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()
        // Gives an empty list, not null, while the tab or its adapter is missing, so the wait
        // below can poll it from the first frame.
        fun books(type: Class<out com.frame.plank.refresh.FragmentRefreshList>) =
            tab(type)?.adapter?.data.orEmpty().filterIsInstance<SearchBook>().map { it.name }
        // The import and the explore request finish off the main thread, so the names are polled
        // instead of read once.
        testutil.waitUntil(1000, 50) { books(FragmentTabBook::class.java).isNotEmpty() }
        assertEquals(listOf("青石巷", "雾中灯塔", "星河渡口"), books(FragmentTabBook::class.java))
        // each of the site's sources under its own address, and the film source
        assertEquals(4, appDb.bookSourceDao.getAll().size)
        assertEquals(listOf("渡口影院"), appDb.filmSourceDao.getAll().map { it.sourceName })
    }
}
