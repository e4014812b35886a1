/*
 * Loads the chapters before chapterPosition and inserts them at the top of the recycler view's
 * adapter, recording the outcome in prevLoadState. No header item is shown while loading.
 */
package com.frame.book.reader.image

import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchLoadHeaderJob(
    private val recyclerView: CartoonRecyclerView,
    private val chapterPosition: Int,
) {
    /**
     * Same wrapper as the footer one: it returns null when loadChapter is unset.
     */
    class DispatchLoadHeaderItems(
        private val recyclerView: CartoonRecyclerView,
        private val start: Int,
        private val end: Int,
    ) {
        suspend fun load(): List<CartoonItem>? {
            return recyclerView.loadChapter?.invoke(start, end)
        }
    }

    suspend fun run(scope: CoroutineScope) {
        // The range start is clamped at 0. For example, position 2 with columnCount 3 gives -1,
        // which becomes 0, so chapters 0 to 2 are requested.
        val preloadStart =
            CartoonRecyclerView.clamp(chapterPosition - recyclerView.columnCount, 0, chapterPosition)
        val list = withContext(Dispatchers.IO) {
            DispatchLoadHeaderItems(
                recyclerView = recyclerView,
                start = preloadStart,
                end = chapterPosition
            ).load()
        }
        when {
            list == null -> {
                recyclerView.prevLoadState = LoadState(3)
            }

            list.isEmpty() -> {
                recyclerView.prevLoadState = LoadState(2)
            }

            else -> {
                recyclerView.prevLoadState = LoadState(0)
                // Cancellation is checked only before editing the adapter. A null or empty result
                // still updates prevLoadState after cancellation.
                CoroutineUtils.ensureActive(scope)
                // Inserting at index 0 places the earlier chapters above the current content.
                CartoonRecyclerView.adapterOf(recyclerView).addAll(0, list)
            }
        }
    }
}
