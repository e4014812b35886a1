/*
 * Saves a list of films for one source to the database and skips entries whose filmUrl is blank.
 */
package com.frame.book.page.film

import text.StringUtils
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.film.FilmSource

class SaveFilmInfo(private val list: List<FilmInfo>, private val source: FilmSource) {

    suspend operator fun invoke() {
        val filtered = list.filter {
            StringUtils.isNotBlank(it.filmUrl)
        }
        filtered.forEach {
            // The lookup uses the given source's id with the film's url, so records are matched by
            // source and url.
            val filmInfoOld = appDb.filmInfoDao.getFilmInfo(source.sourceMainId, it.filmUrl.orEmpty())
            // A missing record is created with only the source id and url, then filled from the
            // fetched film. An existing record is updated in place. Both cases are written with
            // insert.
            if (filmInfoOld == null) {
                val filmInfo = FilmInfo(
                    sourceMainId = source.sourceMainId,
                    filmUrl = it.filmUrl,
                ).apply {
                    updateFilmInfo(it.toMeshFilm())
                }
                appDb.filmInfoDao.insert(filmInfo)
            } else {
                filmInfoOld.updateFilmInfo(it.toMeshFilm())
                appDb.filmInfoDao.insert(filmInfoOld)
            }
        }
    }
}
