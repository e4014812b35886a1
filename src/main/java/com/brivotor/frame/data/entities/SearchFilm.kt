/*
 * In-memory film search result that converts to a MeshFilm, plus a function that saves results as
 * film info.
 */
package com.brivotor.frame.data.entities

import com.brivotor.frame.data.entities.film.FilmSource

/** A film found by a film source's search; [filmSource] is the source of that search. */
data class SearchFilm(
    var sourceMainId: String = "",
    var filmUrl: String = "",
    var name: String = "",
    var coverUrl: String? = null,
    var intro: String? = null,
    var variable: String? = null,
    var customOrder: Int = 0
) {
    @Transient
    var filmSource: FilmSource? = null

    fun toMeshFilm(): MeshFilm = MeshFilm(
        filmUrl = filmUrl, name = name, coverUrl = coverUrl ?: "", intro = intro, variable = variable
    )
}

/** Stores the found films as film info of their sources, so the film detail reads them. */
suspend fun insertSearchFilm(films: List<SearchFilm>) {
    // One save per source: three films of A and two of B give two saveFilmInfo calls. customOrder
    // is not carried.
    films.groupBy { it.sourceMainId }.forEach { (sourceMainId, list) ->
        saveFilmInfo(sourceMainId, list.map { it.toMeshFilm().toFilmInfo(sourceMainId) })
    }
}
