package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.frame.book.page.search.FilmSearchStore
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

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

    internal var sourceCount = 0
    private var collectJob: Job? = null
    internal val searchViewModel by lazy {
        FilmSearchStore(viewModelScope)
    }
    val sourceFlow = MutableSharedFlow<List<ChangeBookSource>>()
    /**
     * -1 means no source is selected yet.
     */
    var currentIndex = -1
    var searchKeyword = ""
    var bookTitle = ""
    var bookAuthor = ""
    var sourceName = ""

    /**
     * Puts the change-source rows found so far on [sourceFlow], each with its source; rows whose
     * source is no longer held are left out.
     */
    internal suspend fun updateSources(list: List<SearchBook>) {
        val sources = withContext(Dispatchers.IO) {
            list.mapNotNull { book ->
                appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId)?.let {
                    ChangeBookSource(book, it, false)
                }
            }
        }
        updateSources(this, sources)
    }
}
