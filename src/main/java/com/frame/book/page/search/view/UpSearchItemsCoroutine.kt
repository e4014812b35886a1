/*
 * Applies one batch of search results to the source list. The helper's first-page flag decides
 * whether the batch replaces the rows or is appended to them.
 */
package com.frame.book.page.search.view

import com.frame.book.page.search.provider.SearchItem
import kotlinx.coroutines.CoroutineScope

class UpSearchItemsCoroutine(
    private val source: FragmentSearchSource,
    private val items: List<SearchItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty first batch shows the empty state but leaves the flag set, so the next batch
        // still replaces the rows.
        if (source.viewModel.videoSearchHelper.isFirstPage) {
            //是第一页
            if (items.isEmpty()) {
                //空列表
                source.showLoadSirEmptyDefault()
            } else {
                //刷新第一页
                source.adapter.refresh(items)
                // the search's later batches (other sources answering) are added to these rows
                source.viewModel.videoSearchHelper.isFirstPage = false
                source.showLoadSirSuccess()
            }
        } else {
            //刷新非第一页
            source.adapter.addAll(items)
        }
    }
}
