/*
 * Implements the transfer-book service registered under a router path. It exposes the shared
 * record store and the local book directory, adds files from the SD card, and opens a file in the
 * reader. Opening builds an OpenLocalBook, either from an existing local record or from a newly
 * made one. Unless a fast repeated click is detected, it then registers the readers and navigates
 * to the reader route with the book attached. A refresh is done by posting a ClearEvent on the
 * event bus.
 */
package com.frame.book.service

import android.content.Context
import app.event.ClearEvent
import app.router.RouteRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.page.localstore.LocalBookFiles
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.book.reader.transfer.BookRecordStore
import com.frame.plank.bean.BookRecordRepository
import com.frame.plank.router.book.ITransferBookService
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

@Route(path = "/book/TransferBookService")
class LocalBookService : ITransferBookService {
    /**
     * The store instance is resolved on the first readRecord call and reused after that.
     */
    private val transferStore by lazy { BookRecordStore.lazyInstance }

    override fun init(context: Context) {

    }

    override fun prepare() {

    }

    override fun readRecord(): BookRecordRepository {
        return transferStore
    }

    override fun refresh() {
        LiveEventBus.get(ClearEvent::class.java).post(ClearEvent())
    }

    override fun saveBookPath(): String {
        return LocalBookFiles.getBookDirectory()
    }

    override fun addBookFromSdCard(file: File) {
        val context = LocalBookFiles.appContext
        val fileName = file.name
        // A file is added only if no book with the same file name is already registered, so a
        // same-named file in another folder is skipped.
        if (LocalBookFiles.findBookByName(fileName) == null) {
            val absolutePath = file.absolutePath
            LocalBookFiles.addLocalBook(absolutePath, "sdcard")
        }
    }

    /**
     * 打开书
     */
    override fun openBook(file: File, refresh: Boolean) {
        // With refresh, the file must already be among the loaded local books, matched by absolute
        // path; if no match is found, nothing opens.
        if (refresh) {
            val records = LocalBookFiles.loadLocalBooks()
            val record = records.firstOrNull { it.path == file.absolutePath }
            if (record != null) {
                val book = OpenLocalBook(
                    _bookName = record.book_name,
                    _bookId = record.bookId(),
                    _localBook = record
                )
                // 快速点击判断
                if (OpenBook.isFastClick()) return
                OpenBook.registerReaders()
                // 启动对应阅读器
                with(RouteRequest.fromUri("/book/ReaderTransferBook")) {
                    putInt(Int.MIN_VALUE, "KEY_EXTRA")
                    putParcelable("KEY_BOOK", book)
                    navigate(null, null)
                }
            }
        } else {
            // Without refresh, a record is built only from the file path and name, with both
            // timestamps set to now; this branch does not call addLocalBook.
            val record = LocalBookFileBean(
                file.absolutePath,
                null,
                0,
                file.name,
                null,
                null,
                null,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
            )
            val book = OpenLocalBook(
                _bookName = record.book_name,
                _bookId = record.bookId(),
                _localBook = record
            )
            // 快速点击判断
            if (OpenBook.isFastClick()) return
            OpenBook.registerReaders()
            // 启动对应阅读器
            with(RouteRequest.fromUri("/book/ReaderTransferBook")) {
                putInt(Int.MIN_VALUE, "KEY_EXTRA")
                putParcelable("KEY_BOOK", book)
                navigate(null, null)
            }
        }
    }
}
