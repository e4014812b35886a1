/*
 * Saves a batch of film records on the IO dispatcher, skipping blank film URLs and merging each
 * one into the row already stored for its source and URL.
 */
@file:JvmName("FilmInfoKt")

package com.brivotor.frame.data.entities

import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

suspend fun saveFilmInfo(sourceMainId: String, list: List<FilmInfo>) {
    withContext(Dispatchers.IO) {
        list.filter { StringUtils.isNotBlank(it.filmUrl) }.onEach {
            // When no stored row matches, a new FilmInfo keyed by this source and URL receives the
            // merged fields.
            val filmInfo: FilmInfo = appDb.filmInfoDao.getFilmInfo(sourceMainId, it.filmUrl ?: "")
                    ?: FilmInfo(sourceMainId = sourceMainId, filmUrl = it.filmUrl)
            filmInfo.updateFilmInfo(it.toMeshFilm())
            appDb.filmInfoDao.insert(filmInfo)
        }
    }
}
