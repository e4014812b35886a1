/*
 * Lets the user pick one txt file, registers it as a local book and opens it in the reader. Both
 * book services are refreshed whether or not the add succeeded.
 */
package com.frame.book.page.localstore

import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.plank.filepicker.FilePickerHelper
import app.util2.AppServices
import app.router.RouteRequest
import app.util.ToastManager

suspend fun FragmentImportLocalBook.selectFile() {
    val helper = FilePickerHelper(getCommonActivity(), "选择文件", listOf("txt"))
    // If no file is picked, the function returns before anything is refreshed.
    val file = helper.pickFile("text/plain", filePickerLauncher) ?: return

    val fileName = file.name
    // "Book.TXT" yields "TXT", which fails the case-sensitive check below, and a name without a
    // dot yields "", which is also rejected.
    val ext = fileName.substringAfterLast(".", "")
    if (ext != "txt") {
        ToastManager.getInstance().showToast(
            0, "请选择txt文件"
        )
        return
    }

    val bookBean = LocalBookFiles.addLocalBook(
        file.path, "sdcard"
    )
    if (bookBean != null) {
        val openBook = OpenLocalBook(bookBean.bookId(), bookBean.book_name, bookBean)
        // A fast repeat click skips only the navigation; the book stays added.
        if (!OpenBook.isFastClick()) {
            OpenBook.registerReaders()
            val request = RouteRequest.fromUri("/book/ReaderTransferBook")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.putParcelable("KEY_BOOK", openBook)
            request.navigate(null, null)
        }
    }
    // This runs even when addLocalBook returned null.
    AppServices.getTransferBookService().refresh()
    AppServices.getMeshBookService().refresh()
}
