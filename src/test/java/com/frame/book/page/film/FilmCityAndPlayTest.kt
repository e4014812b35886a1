package com.frame.book.page.film

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.film.FilmExploreRule
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp
import com.brivotor.frame.utils.GSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brivotor.frame.data.entities.SearchFilm
import com.frame.book.page.search.SearchMode
import com.frame.book.page.search.VideoSearchHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import android.view.View
import app.router.RouteRequest
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.SearchBook
import com.frame.book.page.city.FragmentTabBook
import com.frame.plank.widget.ui.ActivityCommonBind
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * The book city (jobs 18, 46: its text tab, then its film tab, opened as the home page routes it),
 * the film search up to the detail's data (job 21) and watching an episode (job 47), with the book-site stand-in's text source and a film source
 * whose explore rule lists the site's films and whose play rule takes an episode's media address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilmCityAndPlayTest {

    private val base = BookSite.start()
    private lateinit var source: FilmSource

    @Before
    fun setUp() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        // the app's store of read history, which opening the player writes to
        LitePal.initialize(RuntimeEnvironment.getApplication())
        source = GSON.fromJson(BookSite.filmSourceJson(base), FilmSource::class.java).apply {
            fromType = "3"
            exploreUrl = "全部::$base/film/search?wd="
            ruleExplore = FilmExploreRule(filmList = "$.list[*]", name = "$.vod_name", filmUrl = "/film/detail/{$.vod_id}")
            detailRule.playUrl = "\$.url"
        }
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
    fun bookCityListsTheSelectedSourcesBooksThenFilms() {
        // the text tab reads an enabled text source's explore rules (job 18)
        appDb.bookSourceDao.insert(BookSite.htmlSource(base))
        val app = RuntimeEnvironment.getApplication()
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookCity").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun <T> tab(type: Class<T>) = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()
        val books = { tab(FragmentTabBook::class.java)?.adapter?.data.orEmpty().filterIsInstance<SearchBook>() }
        waitUntil { books().isNotEmpty() }
        assertEquals(listOf("青石巷", "雾中灯塔", "星河渡口"), books().map { it.name })

        // the film tab lists the selected film source's films (job 46)
        activity.findViewById<View>(com.frame.book.R.id.llTabVideo).performClick()
        val films = { tab(FragmentTabFilmCity::class.java)?.adapter?.data.orEmpty().filterIsInstance<FilmInfo>() }
        waitUntil { films().isNotEmpty() }
        assertEquals(listOf("山海旅店"), films().map { it.name })
    }

    @Test
    fun filmSearchKeepsTheFilmForItsDetail() {
        // job 21: the search screen's film search over the enabled film sources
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

    @Test
    fun episodePlaysFromItsAddress() {
        val filmUrl = "$base/film/detail/7"
        await {
            // the film as the detail screen keeps it before the player opens
            val info = com.brivotor.frame.model.webFilm.WebFilm.getFilmInfoAwait(
                this, source, com.brivotor.frame.data.entities.MeshFilm(filmUrl = filmUrl))
            appDb.filmInfoDao.insert(info.toFilmInfo(source.sourceMainId))
        }
        val model = FilmPlayDetailViewModel().apply { sourceMainId = source.sourceMainId; filmId = filmUrl }
        await { model.loadFilmInfo() }
        model.lineIndex = 1
        model.playFilm(0)
        var play: PlayInfo? = null
        waitUntil { runBlocking { model.playState.value.analyze(onSuccess = { play = it }) }; play != null }
        assertEquals("$base/film/play/7/线路二/1.m3u8", play!!.url)
        assertEquals("第1集", play!!.name)
    }
}
