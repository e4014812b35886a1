package com.frame.book.page.meshstore.viewmodel

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.ViewModel
import app.util2.AppServices
import com.dorvilin.ui.adapter.multi.Items
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeshStoreManagerViewModel : ViewModel() {

    val selectGroupMap: HashMap<String, String> = HashMap()

    // Selected books, keyed by their UUID with a "book" suffix
    val bookMap = SimpleArrayMap<String, BookShelfData>()
    /**
     * Copied with wall display off so the service returns plain books here, whatever the saved
     * setting is, and with the groups as rows of their own (not cards above the shelf).
     */
    val displayType = PlankCacheConfig.getDisplayType().copy(oneType = 2, bookGroupStyle = 1)
    var bookCount: Int = 0

    /**
     * Books from every selected group come first, then individually selected books; group entries
     * in bookMap are skipped. A null predicate keeps all. A book that is both in a selected group
     * and selected alone is added twice.
     */
    fun filterBooks(predicate: ((BookShelfData) -> Boolean)?): ArrayList<BookShelfData> {
        val list = ArrayList<BookShelfData>()
        selectGroupMap.keys.forEach { organizeUUID ->
            AppServices.getMeshBookService().findAllBooksFromGroup(organizeUUID, displayType)
                .forEach { book ->
                    if (predicate == null) {
                        list.add(book)
                    } else if (predicate(book)) {
                        list.add(book)
                    }
                }
        }
        for (i in 0 until bookMap.size()) {
            bookMap.valueAt(i)?.let { book ->
                if (!book.isGroup) {
                    if (predicate == null) {
                        list.add(book)
                    } else if (predicate(book)) {
                        list.add(book)
                    }
                }
            }
        }
        return list
    }

    fun getBookUuids(): List<String> {
        return filterBooks(null).mapNotNull { book -> book.bookUUID }.toList()
    }

    fun hasBook(bookUUID: String?): Boolean {
        // A deselected book stays in the map with a null value, so the lookup gives null and this
        // returns false. A null bookUUID yields false only if no book with a null UUID is stored.
        return bookUUID == bookMap["${bookUUID}book"]?.bookUUID
    }

    suspend fun loadAllItems(): Items {
        return withContext(Dispatchers.IO) {
            return@withContext Items().apply {
                // The shelf's rows: one row per group with its books and count, and the books in no group.
                addAll(AppServices.getMeshBookService().findBooksUseBookWall(displayType).orEmpty())
            }
        }.also { items ->
            bookCount = items.size
        }
    }

    fun setGroupSelected(organizeUUID: String?, selected: Boolean) {
        // Null or empty group UUIDs are ignored, so they never reach filterBooks.
        if (organizeUUID == null || organizeUUID.isEmpty()) {
            return
        }
        if (selected) {
            selectGroupMap[organizeUUID] = organizeUUID
        } else {
            selectGroupMap.remove(organizeUUID)
        }
    }

    fun setBookSelected(book: BookShelfData?, selected: Boolean) {
        if (book == null) return
        // Deselecting stores null under the key instead of removing it; filterBooks skips null
        // values.
        bookMap.put(
            "${book.bookUUID}book",
            if (selected) book else null
        )
    }

    override fun onCleared() {
        super.onCleared()
        selectGroupMap.clear()
        bookMap.clear()
    }
}
