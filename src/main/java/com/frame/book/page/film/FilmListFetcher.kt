/*
 * Fetches one page of films from a film source, converts each to FilmInfo and returns the list,
 * while saving it to the database in the background. runScope is checked for cancellation before
 * the request and again before the list is returned.
 */
package com.frame.book.page.film

import androidx.lifecycle.viewModelScope
import coroutine.CoroutineUtils
import com.dorvilin.base.ext.tryLaunch
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope

class FilmListFetcher(
    private val scope: CoroutineScope,
    private val filmSource: FilmSource,
    private val url: String,
    private val page: Int,
    private val model: FilmCityViewModel,
) {

    // runScope is the scope this fetch runs in; scope is handed on to the web request
    suspend operator fun invoke(runScope: CoroutineScope): List<FilmInfo> {
        CoroutineUtils.ensureActive(runScope)
        val films = WebFilm.exploreFilmAwait(scope, filmSource, url, page)
        val filmInfoList = films.map {
            it.toFilmInfo()
        }
        // The save runs in the view model's scope and is not awaited, so the list can be returned
        // before the writes finish.
        model.viewModelScope.tryLaunch {
            SaveFilmInfo(filmInfoList, filmSource).invoke()
        }
        CoroutineUtils.ensureActive(runScope)
        return filmInfoList
    }

}
