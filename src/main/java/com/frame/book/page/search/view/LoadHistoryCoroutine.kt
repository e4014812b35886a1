/*
 * Reads the saved history keys and shows the history list. The adapter gets the keys as a single
 * entry, or no entries when the key list is empty.
 */
package com.frame.book.page.search.view

import com.dorvilin.ui.adapter.multi.Items
import kotlinx.coroutines.CoroutineScope

class LoadHistoryCoroutine(private val history: FragmentSearchHistory) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = Items()
        val data = history.viewModel.readHistoryKeys()
        if (data.list.isNotEmpty()) {
            items.add(data)
        }
        history.showHistoryList()
        history.historyAdapter.refresh(items)
    }
}
