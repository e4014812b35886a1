/*
 * Suspend lambda that spreads the source array into BookSourceHelp.topSource, then runs the
 * optional callback, which is skipped when null.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp
import kotlinx.coroutines.CoroutineScope

class TopSourceLambda(
    private val sources : Array<BookSource>,
    private val callback : (()->Unit)?
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        BookSourceHelp.topSource(*sources)
        callback?.invoke()
    }
}
