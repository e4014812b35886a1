/*
 * Declares an ARouter service for books kept as files: adding from the SD card, opening a file
 * with or without a read record, and giving the save path.
 */
package com.frame.plank.router.book

import com.alibaba.android.arouter.facade.template.IProvider
import com.frame.plank.bean.BookRecordRepository
import java.io.File

interface ITransferBookService : IProvider {
    fun prepare()
    fun refresh()
    fun saveBookPath(): String
    fun addBookFromSdCard(book: File)
    fun openBook(book: File, hasReadRecord: Boolean)
    fun readRecord(): BookRecordRepository
}
