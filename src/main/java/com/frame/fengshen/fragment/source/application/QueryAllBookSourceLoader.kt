/*
 * Marks the mmSourceId of every stored book source and the sourceMainId of every film source in
 * importedSourceIds, then returns the film sources.
 */
package com.frame.fengshen.fragment.source.application

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.data.getAppDb

class QueryAllBookSourceLoader(
    private val model: SourceApplicationViewModel
) {
    fun load(): List<FilmSource> {
        val sourceList = getAppDb().bookSourceDao.getAll()
        for (source in sourceList) {
            val id = source.mmSourceId
            model.importedSourceIds[id] = "1"
        }

        // An id found in both tables overwrites its own entry, so the map keeps one entry per id.
        val filmSourceList = getAppDb().filmSourceDao.getAll()
        for (source in filmSourceList) {
            val id = source.sourceMainId
            model.importedSourceIds[id] = "1"
        }

        return filmSourceList
    }
}
