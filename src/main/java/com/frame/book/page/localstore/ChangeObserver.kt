package com.frame.book.page.localstore

import androidx.lifecycle.Observer
import com.frame.book.page.search.view.FragmentSearchSource
import com.frame.plank.widget.ui.FragmentCommon

/**
 * Shared observer; kind picks the host type, and the host is cast to it.
 */
class ChangeObserver(
    private val host: FragmentCommon,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val book = host as FragmentLocalBook
                // Refreshes only after the first load has finished.
                if (book.hasLoaded) {
                    book.refreshBookList()
                }
            }
            else -> {
                val source = host as FragmentSearchSource
                // Kind 1 expects a String value; an empty key starts no search.
                val searchKey = value as String
                if (searchKey.length > 0) {
                    // Multi-source and single-source searches use the same key, scope and group.
                    if (source.viewModel.isMultiSource()) {
                        source.viewModel.multiSearcher().search(
                            searchKey, source.viewModel.searchScope, source.viewModel.searchGroup
                        )
                    } else {
                        source.viewModel.singleSearcher().search(
                            searchKey, source.viewModel.searchScope, source.viewModel.searchGroup
                        )
                    }
                }
            }
        }
    }
}
