/*
 * Loads one group's books page by page and turns them into adapter items. loadData asks the book
 * service for page `page` of groupUUID and posts page 1 to firstListData and later pages to
 * secondListData. In both cases tryLaunch's first block posts null, so observers must accept null
 * as well as a list. buildItems then packs the books three to a row for the book-wall display, or
 * adds them one by one otherwise.
 */
package com.frame.book.page.meshstore.viewmodel

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.AppServices
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.ext.tryLaunch
import kotlinx.coroutines.launch
import com.dorvilin.ui.adapter.multi.Items
import com.frame.book.page.meshstore.provider.MeshStoreGroupDetailWallItem
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig

class MeshStoreGroupDetailViewModel : ViewModel() {

    /**
     * Reading .value right below creates the LiveData when the ViewModel is built, so
     * firstListData and firstListLazy.value are the same object.
     */
    private val firstListLazy = lazy { MutableLiveData<List<BookShelfData>?>() }
    val firstListData: MutableLiveData<List<BookShelfData>?> = firstListLazy.value

    private val secondListLazy = lazy { MutableLiveData<List<BookShelfData>?>() }
    val secondListData: MutableLiveData<List<BookShelfData>?> = secondListLazy.value

    /**
     * Number of books requested from findBooksFromGroup for each page.
     */
    val pageSize = 15
    val titleLazy = lazy { MutableLiveData<String?>() }
    val titleData: MutableLiveData<String?> = titleLazy.value

    var currentTab = 0
    var hasMore = false
    /**
     * Group whose books loadData fetches; it must be set before the first loadData call.
     */
    var groupUUID = ""

    /** Whether the manage mode's select-all has selected every book (the edit button then clears). */
    var pendingRefresh = false

    val bookShelfMap = SimpleArrayMap<String, BookShelfData>()

    val displayType = PlankCacheConfig.getDisplayType()

    /**
     * Counts tab 1, not tab 0, as the first tab.
     */
    fun isFirstTab() = (currentTab == 1)

    fun loadData(
        page: Int
    ) {
        // The first page and the following pages are posted to different LiveData
        if (page == 1) {
            viewModelScope.tryLaunch(
                {
                    firstListLazy.value.postValue(null)
                }
            ) {
                firstListLazy.value.postValue(
                    AppServices.getMeshBookService().findBooksFromGroup(
                        groupUUID,
                        page,
                        pageSize,
                        displayType
                    )
                )
            }
        } else {
            viewModelScope.tryLaunch(
                {
                    secondListLazy.value.postValue(null)
                }
            ) {
                secondListLazy.value.postValue(
                    AppServices.getMeshBookService().findBooksFromGroup(
                        groupUUID,
                        page,
                        pageSize,
                        displayType
                    )
                )
            }
        }
    }

    fun buildItems(list: List<BookShelfData>): Items {
        if (displayType.isBookWallDisplay()) {
            // Book wall rows hold up to three books each
            val size = list.size
            var i = 0
            return Items().apply {
                // Example with 5 books: row one takes indexes 0, 1 and 2, and i ends at 3. Row two
                // takes 3 and 4; the second ++i gives 5, so three stays unset and the loop stops.
                while (i < size) {
                    val meshStoreGroupDetailWallItem =
                        MeshStoreGroupDetailWallItem(safeGet(i, list))
                    // Pre-increment moves to the next index before the bounds check, so a short
                    // last row leaves two or three unset.
                    if (++i < size) {
                        meshStoreGroupDetailWallItem.two = safeGet(i, list)
                    }
                    if (++i < size) {
                        meshStoreGroupDetailWallItem.three = safeGet(i, list)
                    }
                    i++
                    add(meshStoreGroupDetailWallItem)
                }
            }
        }
        // Without wall display, each book becomes its own item, in list order.
        return Items().apply {
            list.forEach {
                add(it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        bookShelfMap.clear()
    }
}
