/*
 * Keeps the reader's opened local book and its catalog order, and reports whether opening worked
 * by posting an EmptyEvent or an ErrorEvent on LiveEventBus.
 */
package com.frame.book.reader.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.event.EmptyEvent
import app.event.ErrorEvent
import com.android.billingclient.api.i0_2
import com.frame.book.reader.openBook.OpenLocalBook
import com.jeremyliao.liveeventbus.LiveEventBus

class TransferReaderViewModel(application: Application) :
    AndroidViewModel(application) {

    var openBook: OpenLocalBook? = null

    /*正序和逆序*/
    var reverseChapters = false

    fun postBookOpenResult(){
        val localBook = openBook?.localBook()
        // A null book, a null localBook() result or a path with no file on disk all post the error
        // event.
        if (localBook != null && java.io.File(localBook.path).exists()) {
            LiveEventBus.get(EmptyEvent::class.java).post(EmptyEvent())
        } else {
            LiveEventBus.get(ErrorEvent::class.java)
                .post(ErrorEvent(i0_2.d("打开失败，文件不存在")))
        }
    }

}
