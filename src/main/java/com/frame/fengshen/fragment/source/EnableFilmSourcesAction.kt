/*
 * Passes a shallow copy of the film sources to FilmSourceHelp.enableSource; the optional callback
 * runs only after that call returns normally.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp

suspend fun enableFilmSourcesAction(
    sources: Array<out FilmSource>,
    callback: (() -> Unit)?
) {
    val selection = sources.copyOf()
    FilmSourceHelp.enableSource(*selection)
    callback?.invoke()
}
