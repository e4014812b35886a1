/*
 * Wires the image reader's more-options sheet. The detail row opens the current book's detail page
 * and closes the sheet. The shelf row adds or removes the book according to the reader's
 * inBookShelf flag. Shelf changes run as coroutines in the reader's lifecycleScope after the sheet
 * is dismissed; they call the book service and update inBookShelf and show a toast from its
 * Boolean result. The private helpers below adapt the service and BookShelfData calls to the names
 * the binder uses.
 */
package com.frame.book.reader.image

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.launchTask as launchCoroutine
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogImageReaderMoreBinding
import com.frame.book.reader.openBook.OpenBook
import com.frame.plank.bean.BookShelfData
import app.util2.AppServices
import app.util.ToastManager
import viewext.click as onClick

class BookImageMoreDialogBinder(private val owner: BookImageMoreDialog) :
    Function2<BookDialogImageReaderMoreBinding, NiceDialogFragment<BookDialogImageReaderMoreBinding>, Unit> {
    override fun invoke(
        binding: BookDialogImageReaderMoreBinding,
        dialog: NiceDialogFragment<BookDialogImageReaderMoreBinding>
    ) {
        binding.tvDetailBook.onClick {
            OpenBook().also {
                // The detail opener reads the book from openBook, so it is set from the view model
                // before openBookDetail runs.
                it.openBook = owner.reader.viewModel.getOpenMeshBook()
            }.openBookDetail()
            dialog.dismiss()
        }
        // The label is chosen once, at bind time, so a later change to inBookShelf only shows when
        // the sheet is bound again.
        if (owner.reader.inBookShelf) {
            binding.tvAddBook.text = i0_2.d("从收藏移除")
        } else {
            binding.tvAddBook.text = i0_2.d("添加到收藏")
        }
        binding.tvAddBook.onClick {
            // The sheet closes first, and the work below runs in the reader's scope, not the
            // dialog's.
            dialog.dismiss()
            val reader = owner.reader
            if (reader.inBookShelf) {
                //已在书架中则直接移除
                reader.lifecycleScope.launchCoroutine {
                    val delete = AppServices.getMeshBookService().deleteBook(
                        true,
                        owner.reader.viewModel.getBookId()
                    )
                    // Only a successful delete shows a toast and clears the flag; a false result
                    // leaves both unchanged.
                    if (delete) {
                        ToastManager.getInstance().showIconToast(i0_2.d("移除成功"))
                        owner.reader.inBookShelf = false
                    }
                }
            } else {
                reader.lifecycleScope.launchCoroutine {
                    val bookShelf = owner.reader.viewModel.getOpenMeshBook()
                    val result = AppServices.getMeshBookService().addBookWithDefaults(
                        BookShelfData(
                            bookName = bookShelf.bookName(),
                            bookAuthor = bookShelf.bookAuthor(),
                            bookCover = bookShelf.meshBook().coverUrl,
                            bookUrl = bookShelf.meshBook().bookUrl,
                            tocUrl = bookShelf.meshBook().tocUrl,
                            recentlyReadChapterName = owner.reader.binding.pageView.currentChapter?.title,
                            bookId = owner.reader.viewModel.getBookId(),
                            bookSourceId = owner.reader.viewModel.getOpenMeshBook().bookSourceMainId(),
                            bookType = owner.reader.viewModel.getOpenMeshBook().bookType
                        )
                    )
                    // The flag is set only on success, so it keeps matching what the service
                    // reported.
                    if (result) {
                        owner.reader.inBookShelf = true
                        ToastManager.getInstance().showIconToast(i0_2.d("添加成功"))
                    } else {
                        ToastManager.getInstance().showIconToast(i0_2.d("添加失败"))
                    }
                }
            }
        }
    }
}

/* The sheet's spellings: the book's detail page (OpenBook's own opener), adding with the service's defaults,
   and the shelf entry's fields under the names the sheet gives them. */
private fun OpenBook.openBookDetail() = OpenBook.openBookDetail(this)

private suspend fun com.frame.plank.router.book.IMeshBookService.addBookWithDefaults(book: BookShelfData): Boolean = addBook(book)

/**
 * Maps the sheet's argument names onto BookShelfData's: bookId becomes bookUUID, bookSourceId
 * becomes bookSourceMainId, recentlyReadChapterName becomes lastReadChapter, and bookName,
 * bookAuthor and bookCover become name, author and cover.
 */
private fun BookShelfData(
    bookName: String, bookAuthor: String, bookCover: String?, bookUrl: String?, tocUrl: String?,
    recentlyReadChapterName: String?, bookId: String, bookSourceId: String, bookType: Int
) = BookShelfData(
    bookUUID = bookId, bookSourceMainId = bookSourceId, lastReadChapter = recentlyReadChapterName, bookUrl = bookUrl,
    tocUrl = tocUrl, name = bookName, author = bookAuthor, cover = bookCover, bookType = bookType
)

private fun ImagePageLoader.getBookId(): String = bookId

/** One book taken off the shelf. */
private suspend fun com.frame.plank.router.book.IMeshBookService.deleteBook(syncServer: Boolean, bookId: String): Boolean =
    deleteBook(syncServer, arrayOf(bookId))
