/*
 * Runs a film source, built from the local book site's JSON, through WebFilm's three network steps
 * in order. The search returns films, and the first hit goes through toMeshFilm into the detail
 * call. One episode URL from the detail's play list is then resolved to a media address. A second
 * test builds FilmSource objects from explore strings alone and checks how exploreKinds splits
 * them into groups or plain entries.
 */
package com.brivotor.frame.model

import android.app.Application
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import com.brivotor.frame.utils.GSON
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * WebFilm with the film source of the book-site stand-in as the app imports it (JSON): search,
 * the detail page with its play lines, and an episode's play address; the explore setting's
 * groups and plain entries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebFilmTest {

    /**
     * base is the address prefix that every expected URL below is built on.
     */
    private val base = BookSite.start()
    private val source = GSON.fromJson(BookSite.filmSourceJson(base), FilmSource::class.java)

    @Test
    fun searchDetailAndPlayUrl() = runBlocking {
        val found = WebFilm.searchFilmAwait(this, source, "山海")
        assertEquals(listOf("山海旅店"), found.map { it.name })
        assertEquals("$base/film/detail/7", found[0].filmUrl)
        assertEquals(source.sourceMainId, found[0].sourceMainId)

        val film = WebFilm.getFilmInfoAwait(this, source, found[0].toMeshFilm())
        assertEquals("周衡", film.director)
        assertEquals(listOf("线路一", "线路二"), film.playList!!.map { it.title })
        assertEquals(listOf("第1集", "第2集"), film.playList!![0].list!!.map { it.name })

        // the episode's play page names its stream, which the source's play-URL rule reads
        val url = WebFilm.getPlayUrlAwait(this, source, film, film.playList!![1].list!![0].url!!)
        assertEquals("$base/film/media/7/2/1.wav", url)
    }

    @Test
    fun exploreKindsGroupsAndPlainEntries() {
        // Lines hold title::url pairs and a blank line separates groups, so this string yields one
        // explore entry with two groups, 电影 and 剧集. The lines under 电影 become its sub-kinds: the
        // group's own url comes first under the title 全部, and all of them sit at level 1.
        val grouped = FilmSource(exploreUrl = "电影::/a\n动作::/a1\n\n剧集::/b").exploreKinds.single()
        assertEquals(listOf("电影", "剧集"), grouped.map { it.title })
        assertEquals(listOf("全部" to "/a", "动作" to "/a1"), grouped[0].subKind().map { it.title to it.url })
        assertEquals(listOf(1, 1), grouped[0].subKind().map { it.level() })

        // Without newlines, && separates plain entries, giving two items in order; a string of
        // only a blank gives no kinds at all.
        val plain = FilmSource(exploreUrl = "最新::/new&&热门::/hot").exploreKinds.single()
        assertEquals(listOf("/new", "/hot"), plain.map { it.url })
        assertEquals(emptyList<Any>(), FilmSource(exploreUrl = " ").exploreKinds)
    }
}
