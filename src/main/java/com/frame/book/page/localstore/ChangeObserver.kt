package com.frame.book.page.localstore

import androidx.lifecycle.Observer
/* waits for FragmentSearchSource (discover):
import com.frame.book.page.search.view.FragmentSearchSource
*/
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
            /* Waits for FragmentSearchSource (discover), not in the build yet:
            else -> {
                val source = host as FragmentSearchSource
                // Kind 1 expects a String value; an empty key starts no search.
                val searchKey = value as String
                if (searchKey.length > 0) {
                    // The book search (one book merged over many sources) and the film search use
                    // the same key, selected source ids and mode.
                    if (!source.viewModel.isFilmMode) {
                        source.viewModel.searchRepo.startSearch(
                            searchKey, source.viewModel.keywords, source.viewModel.searchMode
                        )
                    } else {
                        source.viewModel.videoSearchHelper.search(
                            searchKey, ArrayList(source.viewModel.keywords), source.viewModel.searchMode
                        )
                    }
                }
            }
            */
        }
    }
}
