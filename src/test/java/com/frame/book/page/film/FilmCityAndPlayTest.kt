package com.frame.book.page.film

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.film.FilmExploreRule
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp
import com.brivotor.frame.utils.GSON
import com.frame.book.page.city.FragmentTabAudio
import com.frame.book.page.city.FragmentTabBook
import com.frame.book.page.city.FragmentTabPic
import com.frame.book.page.search.ActivitySearch
import com.frame.book.page.search.provider.SearchItem
import com.frame.book.page.search.view.FragmentSearchSource
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import app.util2.AppServices
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite

/**
 * The book city (its text tab, then its film tab, opened as the home page routes it),
 * the film search on the search screen as the film tab opens it, the film's detail from the result row,
 * kept on the film shelf from its detail, and an episode from the detail played by the player screen, with the book-site
 * stand-in's text source and a film source whose explore rule lists the site's films and whose play
 * rule reads an episode's stream from its play page. The screens keep the searched word in the search history
 * and read the ad configuration, both once per process: the extra instrumented package gives this
 * class a sandbox (a process) of its own, so later tests start without them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.page.film"])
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
        }
        runBlocking { FilmSourceHelp.insertFilmSource(source) }
    }

    private var keptFilm = ""

    @After
    fun tearDown() {
        // The film shelf's table outlives the test in this process.
        runBlocking { AppServices.getWebFilmService().removeFilm(keptFilm) }
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 50, check)

    @Test
    fun bookCityListsTheSelectedSourcesBooksThenFilms() {
        // the text tab reads an enabled text source's explore rules, the comic and audio tabs those of
        // a comic and an audio source
        appDb.bookSourceDao.insert(BookSite.htmlSource(base), BookSite.comicSource(base), BookSite.audioSource(base))
        val app = RuntimeEnvironment.getApplication()
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookCity").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun <T> tab(type: Class<T>) = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance(type).firstOrNull()
        val books = { tab(FragmentTabBook::class.java)?.adapter?.data.orEmpty().filterIsInstance<SearchBook>() }
        waitUntil { books().isNotEmpty() }
        assertEquals(listOf("青石巷", "雾中灯塔", "星河渡口"), books().map { it.name })
        for ((button, type, source) in listOf(Triple(com.frame.book.R.id.llTabPic, FragmentTabPic::class.java, "$base#comic"),
                Triple(com.frame.book.R.id.llTabAudio, FragmentTabAudio::class.java, "$base#audio"))) {
            activity.findViewById<View>(button).performClick()
            val found = { tab(type)?.adapter?.data.orEmpty().filterIsInstance<SearchBook>() }
            waitUntil { found().isNotEmpty() }
            assertEquals(listOf(source), found().map { it.bookSourceMainId }.distinct())
        }

        // the film tab lists the selected film source's films
        activity.findViewById<View>(com.frame.book.R.id.llTabVideo).performClick()
        val films = { tab(FragmentTabFilmCity::class.java)?.adapter?.data.orEmpty().filterIsInstance<FilmInfo>() }
        waitUntil { films().isNotEmpty() }
        assertEquals(listOf("山海旅店"), films().map { it.name })
    }

    @Test
    fun filmSearchOpensTheDetailThenAnEpisodePlays() {
        // the search screen as the film tab opens it (tab index 3: films), the film found
        // by the enabled film source, its detail opened from the result row
        val app = RuntimeEnvironment.getApplication()
        // the result row navigates without a context: the router's application is this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        val search = filmSearch("山海")
        val results = { resultsOf(search) }
        waitUntil { results()?.adapter?.data.orEmpty().isNotEmpty() }
        assertEquals(listOf("山海旅店"), results()!!.adapter.data.filterIsInstance<SearchItem>().map { it.film?.name })
        val list = results()!!.getScrollTarget() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // at the list's bottom the next page is asked for; it holds only the film shown: the row stays
        search.viewModel.videoSearchHelper.loadMore()
        testutil.waitUntil(200, 50) { false }
        assertEquals(listOf("山海旅店"), results()!!.adapter.data.filterIsInstance<SearchItem>().map { it.film?.name })
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        // the detail lists the film's lines and the first line's episodes
        val detail = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val episodes = detail.findViewById<ViewGroup>(com.frame.book.R.id.flexContent)
        waitUntil { episodes.childCount > 0 }
        assertEquals(2, detail.findViewById<ViewGroup>(com.frame.book.R.id.llChannel).childCount)
        assertEquals(listOf("第1集", "第2集"), (0 until episodes.childCount).map { (episodes.getChildAt(it) as TextView).text.toString() })
        // and shows the film's cover picture
        val cover = detail.findViewById<ImageView>(com.frame.book.R.id.ivCover)
        waitUntil { cover.drawable != null }
        assertNotNull(cover.drawable)
        // the detail's "add to shelf" keeps the film on the film shelf
        detail.findViewById<View>(com.frame.book.R.id.llAddBook).performClick()
        keptFilm = results()!!.adapter.data.filterIsInstance<SearchItem>().single().film!!.filmUrl!!
        waitUntil { AppServices.getWebFilmService().inBookShelf(keptFilm) }
        assertTrue(AppServices.getWebFilmService().inBookShelf(keptFilm))

        // an episode opens the player, which plays the stream its play page names
        episodes.getChildAt(1).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val player = Robolectric.buildActivity(ActivityFilmPlayDetail::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var play: PlayInfo? = null
        waitUntil { runBlocking { player.viewModel.playState.value.analyze(onSuccess = { play = it }) }; play != null }
        assertEquals("$base/film/media/7/1/2.wav", play!!.url)
        assertEquals("第2集", play!!.name)
        waitUntil { player.isPrepared }
        assertTrue(player.isPrepared)
    }

    /** The search screen as the film tab opens it (tab index 3: films), searching [word]. */
    private fun filmSearch(word: String): ActivitySearch {
        val app = RuntimeEnvironment.getApplication()
        RouteRequest.fromUri("/book/BookSearch").withInt(3, "index").navigate(app, null)
        val search = Robolectric.buildActivity(ActivitySearch::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { search.viewModel.isFilmMode && search.viewModel.keywords.isNotEmpty() }
        search.findViewById<EditText>(com.frame.book.R.id.etSearch).setText(word)
        search.findViewById<View>(com.frame.book.R.id.tvSearch).performClick()
        return search
    }

    private fun resultsOf(search: ActivitySearch) = search.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<FragmentSearchSource>().firstOrNull()

    /**
     * Two film sources of one search answering more than a second apart: the second source's film is
     * added to the rows of the first's.
     */
    @Test
    fun filmSourcesAnsweringMoreThanOneSecondApartAreAllShown() {
        // a second film source whose search answers only when the test lets it
        val answer = java.util.concurrent.CountDownLatch(1)
        val slow = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        slow.createContext("/") { ex ->
            answer.await(20, java.util.concurrent.TimeUnit.SECONDS)
            val body = GSON.toJson(mapOf("list" to listOf(mapOf("vod_id" to 9, "vod_name" to "山海客栈")))).toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        slow.start()
        val other = GSON.fromJson(BookSite.filmSourceJson("http://127.0.0.1:${slow.address.port}"), FilmSource::class.java)
            .apply { fromType = "3" }
        runBlocking { FilmSourceHelp.insertFilmSource(other) }
        try {
            val search = filmSearch("山海")
            val names = { resultsOf(search)?.adapter?.data.orEmpty().filterIsInstance<SearchItem>().map { it.film?.name } }
            waitUntil { names().isNotEmpty() }
            assertEquals(listOf("山海旅店"), names())
            assertTrue(search.viewModel.videoSearchHelper.searchingState.value)
            // the second source answers more than a second after the first
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
            answer.countDown()
            waitUntil { "山海客栈" in names() }
            assertEquals(listOf("山海旅店", "山海客栈"), names())
        } finally {
            answer.countDown()
            slow.stop(0)
            runBlocking { FilmSourceHelp.deleteSource(other) }
        }
    }

    /**
     * Two sources answering within a second of each other: the second batch waits for the next
     * emit, and a third batch that comes before it is emitted together with it.
     */
    @Test
    fun filmBatchesWithinOneSecondAreAllShown() {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main)
        val helper = com.frame.book.page.search.VideoSearchHelper(scope)
        val emitted = java.util.Collections.synchronizedList(ArrayList<List<String>>())
        scope.launch { helper.resultsState.collect { list -> emitted.add(list.map { it.name }) } }
        shadowOf(Looper.getMainLooper()).idle()
        fun films(name: String) = listOf(com.brivotor.frame.data.entities.SearchFilm(filmUrl = "$base/film/$name", name = name))
        helper.upAdapter(films("甲"))
        shadowOf(Looper.getMainLooper()).idle()
        helper.upAdapter(films("乙"))
        helper.upAdapter(films("丙"))
        testutil.waitUntil(100, 100) { emitted.size >= 2 }
        scope.cancel()
        assertEquals(listOf(listOf("甲"), listOf("乙", "丙")), emitted.toList())
    }
}
