/*
 * Fills the view model's detailState with a film's details. It publishes Loading, then the stored
 * FilmInfo, then refreshes that record from the web. Failure is published if either the source or
 * the stored film is missing.
 */
package com.frame.book.page.film

import app.util.JsonUtils
import app.util.KeyDeriver
import com.frame.plank.http.ResultWrapper
import com.brivotor.frame.data.appDb
import com.brivotor.frame.model.webFilm.WebFilm
import kotlinx.coroutines.CoroutineScope

class LoadFilmInfo(private val model: FilmDetailViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        model.detailState.value = ResultWrapper(ResultWrapper.Loading())
        val bookSource = appDb.filmSourceDao.getFilmSourceByMainId(model.filmId)
        if (bookSource == null) {
            model.detailState.value = ResultWrapper(ResultWrapper.Failure(RuntimeException()))
            return
        }
        val bookJpa = appDb.filmInfoDao.getFilmInfo(model.filmId, model.sourceId)
        if (bookJpa == null) {
            model.detailState.value = ResultWrapper(ResultWrapper.Failure(RuntimeException()))
            return
        }
        // The record is serialized to JSON and a key is derived from it both before and after the
        // web update. The database write and the second publish happen only when the two keys
        // differ.
        val sign = KeyDeriver.derive(JsonUtils.toJson(bookJpa))
        model.detailState.value = ResultWrapper(bookJpa)
        val book = bookJpa.toMeshFilm()
        val filmInfo = WebFilm.getFilmInfoAwait(scope, bookSource, book)
        bookJpa.updateFilmInfo(filmInfo)
        val newSign = KeyDeriver.derive(JsonUtils.toJson(bookJpa))
        if (sign != newSign) {
            appDb.filmInfoDao.insert(bookJpa)
            model.detailState.value = ResultWrapper(bookJpa)
        }
    }
}
