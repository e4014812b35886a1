/*
 * Film record passed between the film rules, the search list and the film-info cache. toSearchFilm
 * and SearchFilm.toMeshFilm carry only url, name, cover, intro and variable, while toFilmInfo
 * hands the whole film to the new row's updateFilmInfo.
 */
package com.brivotor.frame.data.entities

/**
 * A film as the film-source rules read it: its detail link, the fields of the list and detail
 * pages, the play lines with their episodes, and the play address found for an episode.
 * [infoHtml] is the detail page when the list page already was one; [variable] is the rules' store.
 */
data class MeshFilm(
    var filmUrl: String = "",
    var name: String = "",
    var coverUrl: String = "",
    var starring: String? = null,
    var actor: String? = null,
    var director: String? = null,
    var kind: String? = null,
    var year: String? = null,
    var updateTime: String? = null,
    var intro: String? = null,
    var playList: List<PlayList>? = null,
    var playUrl: String? = null,
    var infoHtml: String? = null,
    var variable: String? = null
) {
    /** A play line (source route) and its episodes. */
    data class PlayList(var title: String? = null, var list: List<PlayDetail>? = null)

    /** One episode: its name and its play page address. */
    data class PlayDetail(var name: String? = null, var url: String? = null)

    /**
     * sourceMainId stays at its default empty string, and the play list, play url and detail
     * fields are dropped.
     */
    fun toSearchFilm(): SearchFilm = SearchFilm(
        filmUrl = filmUrl, name = name, coverUrl = coverUrl, intro = intro, variable = variable
    )

    /**
     * The FilmInfo starts with only the source id and the url, and updateFilmInfo then receives
     * this film.
     */
    fun toFilmInfo(sourceMainId: String = ""): FilmInfo = FilmInfo(sourceMainId = sourceMainId, filmUrl = filmUrl)
        .also { it.updateFilmInfo(this) }
}
