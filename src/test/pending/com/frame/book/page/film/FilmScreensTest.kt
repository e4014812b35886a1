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
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.frame.book.page.search.ActivitySearch
import com.frame.book.page.search.provider.SearchItem
import com.frame.book.page.search.view.FragmentSearchSource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * Written, not run yet (the film detail and player came into the build at the session's end): the
 * film search on the search screen as the film tab opens it, the film's detail from the result row
 * (job 21), an episode from the detail played by the player screen (job 47). Moves to src/test/java
 * once it passes; FilmCityAndPlayTest's helper-level film search and play tests then fold into it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilmScreensTest {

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

    @Test
    fun filmSearchOpensTheDetailThenAnEpisodePlays() {
        // job 21: the search screen as the film tab opens it (tab index 3: films), the film found
        // by the enabled film source, its detail opened from the result row
        val app = RuntimeEnvironment.getApplication()
        RouteRequest.fromUri("/book/BookSearch").withInt(3, "index").navigate(app, null)
        val search = Robolectric.buildActivity(ActivitySearch::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { search.viewModel.isFilmMode && search.viewModel.keywords.isNotEmpty() }
        search.findViewById<EditText>(com.frame.book.R.id.etSearch).setText("山海")
        search.findViewById<View>(com.frame.book.R.id.tvSearch).performClick()
        val results = { search.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FragmentSearchSource>().firstOrNull() }
        waitUntil { results()?.adapter?.data.orEmpty().isNotEmpty() }
        assertEquals(listOf("山海旅店"), results()!!.adapter.data.filterIsInstance<SearchItem>().map { it.film?.name })
        val list = results()!!.getScrollTarget() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        // the detail lists the film's lines and the first line's episodes
        val detail = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val episodes = detail.findViewById<ViewGroup>(com.frame.book.R.id.flexContent)
        waitUntil { episodes.childCount > 0 }
        assertEquals(2, detail.findViewById<ViewGroup>(com.frame.book.R.id.llChannel).childCount)
        assertEquals(listOf("第1集", "第2集"), (0 until episodes.childCount).map { (episodes.getChildAt(it) as TextView).text.toString() })

        // job 47: an episode opens the player, which plays it from its media address
        episodes.getChildAt(1).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val player = Robolectric.buildActivity(ActivityFilmPlayDetail::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var play: PlayInfo? = null
        waitUntil { runBlocking { player.viewModel.playState.value.analyze(onSuccess = { play = it }) }; play != null }
        assertEquals("$base/film/play/7/线路一/2.m3u8", play!!.url)
        assertEquals("第2集", play!!.name)
    }
}
