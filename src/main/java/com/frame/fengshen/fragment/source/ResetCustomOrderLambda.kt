/*
 * Suspend lambda that passes the source list to BookSourceHelp.resetCustomOrder, then runs the
 * optional callback after that call returns; a null callback is skipped.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp
import kotlinx.coroutines.CoroutineScope

class ResetCustomOrderLambda(
    private val sources : MutableList<BookSource>,
    private val callback : (()->Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BookSourceHelp.resetCustomOrder(sources)
        callback?.invoke()
    }

}
