/*
 * Builds a flow that first emits the films cached under a key built from the source id and url. It
 * then fetches page 1 from the web, caches and saves that list, and emits it. A collector can
 * therefore receive two lists: the cached one, then the fresh one. If the web returns nothing, an
 * empty list is emitted only when no cached list was emitted, so a run that completes emits at
 * least one list.
 */
package com.frame.book.page.film

import androidx.camera.camera2.internal.y0_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ensureActive
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.datastore.BookCityFilmsFetcher
import com.frame.plank.datastore.setBookCityFilms
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.model.webFilm.WebFilm
import text.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class FirstFilmListFlow(
    private val filmSource: FilmSource,
    private val url: String,
    private val scope: CoroutineScope,
    private val model: FilmCityViewModel,
) {

    operator fun invoke(): Flow<List<FilmInfo>> = flow {
        var isEmit = false
        val cacheKey = y0_2.b(filmSource.sourceMainId, url)
        // The cache read runs on Dispatchers.IO, and a null or empty result counts as no cache.
        val films = withContext(Dispatchers.IO) {
            BookCityFilmsFetcher(cacheKey).invoke()
        }
        if (!films.isNullOrEmpty()) {
            emit(films)
            isEmit = true
        }
        val webFilms = WebFilm.exploreFilmAwait(scope, filmSource, url, page = 1)
        // Null entries in the web result are dropped before conversion.
        val filmInfoList = webFilms.filterNotNull().map {
            it.toFilmInfo()
        }
        if (filmInfoList.isEmpty()) {
            if (!isEmit) {
                emit(emptyList())
            }
            currentCoroutineContext().ensureActive()
            return@flow
        }
        val cacheKeyForSave = y0_2.b(filmSource.sourceMainId, url)
        // The cache is written only after a non-empty fetch, so an empty response leaves the
        // earlier cached list in place.
        if (filmInfoList.isNotEmpty() && StringUtils.isNotBlank(cacheKeyForSave)) {
            withContext(Dispatchers.IO) {
                setBookCityFilms(cacheKeyForSave, filmInfoList)
            }
        }
        // The database save is launched without being awaited, so the fresh list is emitted
        // without waiting for it.
        model.viewModelScope.tryLaunch {
            SaveFilmInfo(filmInfoList, filmSource).invoke()
        }
        emit(filmInfoList)
        currentCoroutineContext().ensureActive()
    }
}
