/*
 * Suspending step that adds the open mesh book to the shelf and then leaves the reader. It builds
 * a result that carries the book source id and saves a BookShelfData made from the view model's
 * book and the page loader. It stores the save result as "inStore", finishes with that result, and
 * then runs the default back-press handling.
 */
package com.frame.book.reader.mesh

import com.frame.plank.bean.BookShelfData
import app.router.IntentBuilder
import app.util2.AppServices

internal suspend fun ActivityMeshReader.AddToShelfCoroutine() {
    val inShelf =
        IntentBuilder(activity).also {
            it.putStringExtra("sourceId", viewModel.bookSource?.bookSourceMainId)
        }
    val sourceId = viewModel.openMeshBook.bookSourceMainId()
    val service = AppServices.getMeshBookService()
    val bookId = viewModel.openMeshBook.bookId()
    val bookName = viewModel.openMeshBook.bookName()
    val author = viewModel.openMeshBook.bookAuthor()
    val coverUrl = viewModel.openMeshBook.coverUrl()
    val detailUrl = viewModel.openMeshBook.meshBook().bookUrl
    val catalogUrl = viewModel.openMeshBook.meshBook().tocUrl
    // This is null when the chapter list is empty and takes the title of its first entry. The
    // current page title on the next line may also be null.
    val lastChapter = meshPageLoader.chapterList.firstOrNull()?.title
    val currentPageCh = meshPageLoader.currentPage?.title
    val bookData =
        BookShelfData(
            null,
            bookId,
            sourceId,
            null,
            null,
            null,
            currentPageCh,
            null,
            lastChapter,
            detailUrl,
            catalogUrl,
            bookName,
            author,
            coverUrl,
            null,
            null,
            null,
            null,
            null,
            0,
        )
    val shelfResult = service.addBookWithDefaults(bookData)
    inShelf.putBooleanExtra("inStore", shelfResult)
    inShelf.finishAfterResult = true
    inShelf.setResultAndFinish()
    callBackPressedSuper(this)
}
