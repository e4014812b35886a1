/*
 * Reacts to each new search keyword: a non-empty key starts a suggestion lookup on the history
 * fragment's lifecycle scope, and any matches replace the history list with the suggestion list,
 * while an empty key or an empty result shows the history list again.
 */
package com.frame.book.page.search.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.book.http.BookApi
import viewext.hide
import viewext.show

class HistoryChangeObserver(private val history: FragmentSearchHistory) : Observer<String> {
    override fun onChanged(key: String) {
        if (key.isNotEmpty()) {
            history.lifecycleScope.mainScope {
                val result =
                    BookApi.likeSearchWord(key).await { history.showHistoryList() }
                if (result != null) {
                    if (result.isEmpty()) {
                        history.showHistoryList()
                    } else {
                        // Results that arrive while the suggestion list is computing layout are
                        // dropped, because its adapter must not change at that point.
                        if (!history.binding.rvThinkItems.isComputingLayout) {
                            history.binding.rvHistoryItems.hide()
                            history.binding.rvThinkItems.show()
                            history.thinkAdapter.refresh(result.getItems())
                        }
                    }
                }
            }
        } else {
            history.showHistoryList()
        }
    }
}
