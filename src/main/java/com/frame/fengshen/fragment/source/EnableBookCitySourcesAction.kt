/*
 * Passes a shallow copy of the book sources to BookSourceHelp.enableBookCity; the optional
 * callback runs only after that call returns normally.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp

suspend fun enableBookCitySourcesAction(
    sources: Array<out BookSource>,
    callback: (() -> Unit)?
) {
    val selection = sources.copyOf()
    BookSourceHelp.enableBookCity(*selection)
    callback?.invoke()
}
