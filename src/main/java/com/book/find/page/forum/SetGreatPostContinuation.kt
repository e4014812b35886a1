/*
 * Emits the view model's great-post order into its sort flow, suspending until the emit completes.
 */
package com.book.find.page.forum

import kotlinx.coroutines.CoroutineScope

class SetGreatPostContinuation(private val viewModel: ForumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sortFlow().emit(viewModel.greatPostOrder)
    }
}
