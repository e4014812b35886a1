/*
 * Hands a shallow copy of the given book sources to BookSourceHelp.deleteSource, then, once that
 * returns, calls the callback if non-null.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp

suspend fun deleteBookSourcesAction(
    sources: Array<out BookSource>,
    callback: (() -> Unit)?
) {
    val selection = sources.copyOf()
    BookSourceHelp.deleteSource(*selection)
    callback?.invoke()
}
