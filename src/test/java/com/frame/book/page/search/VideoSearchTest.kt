package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.SearchFilm
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp
import com.brivotor.frame.utils.GSON
import com.frame.book.page.film.FilmDetailViewModel
import com.frame.book.page.film.LoadFilmInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * Film search (job 21): the search screen's VideoSearchHelper over the enabled film sources, the
 * found films kept for the film detail, whose view model then reads the film and its play lines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSearchTest {

    private val base = BookSite.start()
    private lateinit var source: FilmSource

    @Before
    fun setUp() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        // imported (fromType 3), as a source from the source market or a file is
        source = GSON.fromJson(BookSite.filmSourceJson(base), FilmSource::class.java).apply { fromType = "3" }
        runBlocking { FilmSourceHelp.insertFilmSource(source) }
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(10)
        }
    }

    /** Runs [block] off the main thread while the main looper keeps running, and returns its result. */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val task = CoroutineScope(Dispatchers.IO).async(block = block)
        waitUntil { task.isCompleted }
        return runBlocking { task.await() }
    }

    @Test
    fun searchKeepsTheFilmForItsDetail() {
        val scope = MainScope()
        val helper = VideoSearchHelper(scope)
        val shown = arrayListOf<SearchFilm>()
        scope.launch { helper.resultsState.collect { shown.addAll(it) } }
        helper.search("山海", arrayListOf(), SearchMode.Fuzzy)
        waitUntil { shown.isNotEmpty() && !helper.searchingState.value }
        assertEquals(listOf("山海旅店"), shown.map { it.name })
        val film = shown[0]
        assertEquals(source.sourceMainId, film.sourceMainId)

        // the detail opens with the source id and the film's address, as the result item hands them on
        val model = FilmDetailViewModel().apply { filmId = film.sourceMainId; sourceId = film.filmUrl }
        await { LoadFilmInfo(model)(this) }
        var info: FilmInfo? = null
        runBlocking { model.detailState.value.analyze(onSuccess = { info = it as FilmInfo }) }
        assertEquals("周衡", info!!.director)
        assertEquals(listOf("线路一", "线路二"), info!!.allPlayList.map { it.title })
        assertTrue(runBlocking { appDb.filmInfoDao.getFilmInfo(film.sourceMainId, film.filmUrl) } != null)
    }
}
