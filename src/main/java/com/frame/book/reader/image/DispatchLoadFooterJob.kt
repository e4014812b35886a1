/*
 * Loads the chapters after chapterPosition into the recycler view's adapter, with a footer item
 * that reflects nextLoadState. run shows a footer first, loads the range on the IO dispatcher, and
 * then updates the footer and nextLoadState from the result: a null result, an empty list or a
 * filled list. The adapter's last item is assumed to be that footer when the result comes back.
 */
package com.frame.book.reader.image

import com.dorvilin.base.ext.safeGet as itemOrNull
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DispatchLoadFooterJob(
    private val recyclerView: CartoonRecyclerView,
    private val chapterPosition: Int,
) {
    /**
     * Wraps the recycler view's loadChapter callback for one inclusive range. It yields null when
     * no callback is set.
     */
    class DispatchLoadFooterItems(
        private val recyclerView: CartoonRecyclerView,
        private val start: Int,
        private val end: Int,
    ) {
        suspend fun load(): List<CartoonItem>? {
            return recyclerView.loadChapter?.invoke(start, end)
        }
    }

    /**
     * Must be called from a context that may touch the adapter, because only the load itself is
     * moved to the IO dispatcher.
     */
    suspend fun run(scope: CoroutineScope) {
        // Append a footer showing the loading state before the next chapters arrive
        recyclerView.nextLoadState = LoadState(1)
        CartoonRecyclerView.adapterOf(recyclerView).add(FooterItem(LoadState(recyclerView.nextLoadState.state)))
        // The end index is clamped between chapterPosition and the last chapter index. For
        // example, with chapterPosition 5, preloadAfter 3 and chapterCount 7, the value 8 becomes
        // 6.
        val nextPosition =
            CartoonRecyclerView.clamp(
                recyclerView.preloadAfter + chapterPosition,
                chapterPosition,
                recyclerView.chapterCount - 1,
            )
        val list = withContext(Dispatchers.IO) {
            DispatchLoadFooterItems(
                recyclerView = recyclerView,
                start = chapterPosition,
                end = nextPosition
            ).load()
        }
        // Stops here if the scope was cancelled during the load, so a stale result never edits the
        // adapter.
        CoroutineUtils.ensureActive(scope)
        when {
            // A null result keeps the footer but replaces it in place with one carrying state 3.
            list == null -> {
                recyclerView.nextLoadState = LoadState(3)
                val lastIndex = CartoonRecyclerView.adapterOf(recyclerView).data.lastIndex
                CartoonRecyclerView.adapterOf(recyclerView).changed(
                    lastIndex,
                    FooterItem(LoadState(recyclerView.nextLoadState.state))
                )
            }

            // An empty result sets state 2 and drops the footer, but only if the last item really
            // is a FooterItem.
            list.isEmpty() -> {
                recyclerView.nextLoadState = LoadState(2)
                val lastIndex = CartoonRecyclerView.adapterOf(recyclerView).data.lastIndex
                val lastItem = itemOrNull(lastIndex, CartoonRecyclerView.adapterOf(recyclerView).data)
                if (lastItem is FooterItem) {
                    CartoonRecyclerView.adapterOf(recyclerView).removeBatch(lastIndex)
                }
            }

            else -> {
                // Reaching the last chapter gives state 2; otherwise state 0. In the example
                // above, nextPosition 6 equals chapterCount - 1, so the state becomes 2.
                recyclerView.nextLoadState =
                    if (nextPosition == recyclerView.chapterCount - 1) {
                        LoadState(2)
                    } else {
                        LoadState(0)
                    }
                val lastIndex = CartoonRecyclerView.adapterOf(recyclerView).data.lastIndex
                val lastItem = itemOrNull(lastIndex, CartoonRecyclerView.adapterOf(recyclerView).data)
                // The footer is removed before the new items are appended, so it does not end up
                // between chapters.
                if (lastItem is FooterItem) {
                    CartoonRecyclerView.adapterOf(recyclerView).removeBatch(lastIndex)
                }
                CartoonRecyclerView.adapterOf(recyclerView).addAll(list)
            }
        }
    }
}
