/*
 * Spreads the array into FilmSourceHelp.deleteSource; a null callback is skipped, and if the
 * deletion throws, the callback never runs.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.help.FilmSourceHelp

/** 删除影视源, 完成后走回调. */
internal suspend fun deleteFilmSourceCoroutine(
	array: Array<FilmSource>, callback: (() -> Unit)?
) {
	FilmSourceHelp.deleteSource(*array)
	callback?.invoke()
}
