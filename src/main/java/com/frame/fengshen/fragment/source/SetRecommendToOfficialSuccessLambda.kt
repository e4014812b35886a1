/*
 * Suspend lambda that passes one book source to BookSourceHelp.setRecommendToOfficialSuccess when
 * invoked; the scope argument is not used.
 */
package com.frame.fengshen.fragment.source

import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.help.BookSourceHelp
import kotlinx.coroutines.CoroutineScope

class SetRecommendToOfficialSuccessLambda(
    private val source: BookSource
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        BookSourceHelp.setRecommendToOfficialSuccess(source)
    }
}
