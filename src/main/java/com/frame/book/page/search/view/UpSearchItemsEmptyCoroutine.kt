/*
 * Shows a complete result list: an empty list switches to the empty state, and otherwise the list
 * replaces the adapter's rows and the success state is shown, with no first-page tracking.
 */
package com.frame.book.page.search.view

import com.frame.book.page.search.provider.SearchItem
import kotlinx.coroutines.CoroutineScope

class UpSearchItemsEmptyCoroutine(
    private val items: List<SearchItem>,
    private val source: FragmentSearchSource
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isEmpty()) {
            source.showLoadSirEmptyDefault()
        } else {
            source.adapter.refresh(items)
            source.showLoadSirSuccess()
        }
    }
}
