/*
 * Passes a shallow copy of the film sources to FilmSourceHelp.disableSource; the optional callback
 * runs only after that call returns normally.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp

suspend fun disableFilmSourcesAction(
    sources: Array<out FilmSource>,
    callback: (() -> Unit)?
) {
    val selection = sources.copyOf()
    FilmSourceHelp.disableSource(*selection)
    callback?.invoke()
}
