package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.emptyListFlow
import com.frame.book.page.search.FilmSearchStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangeBookSourceViewModel : ViewModel() {
    companion object {
        // Restarts the collecting job whenever a non-empty list with a new size arrives.
        fun updateSources(viewModel: ChangeBookSourceViewModel, list: List<ChangeBookSource>) {
            val size = list.size
            // An empty list, or one whose size matches the last accepted list, is ignored even if
            // its contents differ.
            if (viewModel.sourceCount != size && list.isNotEmpty()) {
                viewModel.sourceCount = size
                // Cancels a pending emit so an older list cannot arrive after this newer one.
                viewModel.collectJob?.cancel(null)
                viewModel.collectJob = viewModel.viewModelScope.launch {
                    viewModel.sourceFlow.emit(list)
                }
            }
        }
    }

    private var sourceCount = 0
    private var collectJob: Job? = null
    private val searchViewModel by lazy {
        FilmSearchStore(viewModelScope)
    }
    val sourceFlow by lazy { emptyListFlow<ChangeBookSource>() }
    /**
     * -1 means no source is selected yet.
     */
    var currentIndex = -1
    var searchKeyword = ""
    var bookTitle = ""
    var bookAuthor = ""
    var sourceName = ""
}
