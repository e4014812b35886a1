/*
 * Removes the callback stored under key from the ReadTime's callbacks; the scope argument is not
 * used.
 */
package com.frame.mine.kit

import kotlinx.coroutines.CoroutineScope

class ReadTimeUnregisterAction(
    private val thisApply: ReadTime,
    private val key: String
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        thisApply.callbacks.remove(key)
    }
}
