/*
 * Emits the view model's new-post order into its sort flow, suspending until the emit completes.
 */
package com.book.find.page.forum

import kotlinx.coroutines.CoroutineScope

class SetNewPostOrderContinuation(private val viewModel: ForumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sortFlow().emit(viewModel.newPostOrder)
    }
}
