/*
 * Lets the change-source search start the view model's row observation as a suspend function
 * value; the call stays suspended for as long as observeChangeSourceCoroutine does.
 */
package com.frame.fengshen.fragment.bookdetail

import kotlinx.coroutines.CoroutineScope

/**
 * Follows the stored change-source rows of the book while the search runs, so each source that
 * finds the book shows up as soon as it is stored.
 */
internal class SourceStateCollector(private val model: ChangeBookSourceViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.observeChangeSourceCoroutine()
    }
}
