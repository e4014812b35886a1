/*
 * Chooses how to open a downloaded book by its kind, then reports true through the callback.
 */
package com.frame.book.page.download.provider

import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.frame.book.page.download.core.TableBook
import com.frame.plank.widget.ui.FragmentCommon
import kotlinx.coroutines.launch

/**
 * Opens a book of the downloads list in its reader: a web book from the detail kept when it was
 * cached, a source book through the shelf service by its name, author and source.
 */
object ButBookReader {

    /** [onOpened] is told true once the reader was asked to open the book, so the row redraws. */
    fun openBookMenu(book: TableBook, fragment: FragmentCommon, onOpened: (Boolean?) -> Unit) {
        if (book.isWebBook()) {
            // onOpened runs only after ReadBookTask.run has returned inside the fragment's
            // lifecycle scope.
            fragment.lifecycleScope.launch {
                ReadBookTask(book).run()
                onOpened(true)
            }
        } else {
            // A missing name, author or source id is passed as an empty string.
            AppServices.getMeshBookService().readBook(
                book.bookName ?: "", book.bookAuthor ?: "", book.bookSourceMainId ?: ""
            )
            onOpened(true)
        }
    }
}
