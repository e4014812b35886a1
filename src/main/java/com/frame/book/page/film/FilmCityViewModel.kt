/*
 * Holds film city page state: the selected film source as LiveData, the lists of explore kinds,
 * and the loading job and request that cancelRequests stops. selectSource posts a new source and
 * saves its main id in DataStoreBook. selectedSource hands out that same MutableLiveData as
 * read-only LiveData.
 */
package com.frame.book.page.film

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.extend.completeIfActive
import com.brivotor.frame.data.entities.IExploreKind
import com.brivotor.frame.data.entities.film.FilmSource
import kotlinx.coroutines.Job

class FilmCityViewModel : ViewModel() {
    var loadJob: Job? = null
    var currentRequest: ScopedJob<*>? = null

    val sourceLiveData = lazy { MutableLiveData<FilmSource?>(null) }
    val exploreKinds = arrayListOf<List<IExploreKind>>()

    /**
     * The lazy yields the MutableLiveData object itself, not its current value, so selectedSource
     * always shows the latest posted source.
     */
    private val selectedSourceLazy = lazy { sourceLiveData.value }

    fun cancelRequests() {
        loadJob?.completeIfActive()
        currentRequest?.cancel()
    }

    val selectedSource: LiveData<FilmSource?>
        get() = selectedSourceLazy.value

    fun getFirstKindUrl(): String? {
        if (exploreKinds.isNotEmpty() && exploreKinds.first().isNotEmpty()) {
            // Returns the url of the first kind in the first list, or null when either list is
            // empty.
            return exploreKinds.first().firstOrNull()?.url
        }
        return null
    }

    fun selectSource(source: FilmSource?) {
        // Sources are compared by sourceMainId, so choosing the current source again is ignored.
        // Passing null while nothing is selected is also ignored.
        if (selectedSource.value?.sourceMainId == source?.sourceMainId) {
            return
        }
        viewModelScope.tryLaunch {
            sourceLiveData.value.postValue(source)
            // A null source is saved as an empty id.
            DataStoreBook.setBookCitySelectFilmSourceId(source?.sourceMainId ?: "")
        }
    }
}
