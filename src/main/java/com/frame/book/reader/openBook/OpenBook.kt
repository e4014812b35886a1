/*
 * Opens a book's detail page or one of its readers through route requests. An OpenBook instance
 * holds an OpenMeshBook, and both openBookDetail and readMeshBook first require a non-empty id,
 * name and author, showing a failure toast otherwise. readMeshBook also ignores taps within two
 * seconds of the last accepted one, using the shared lastClickTime. It then checks for content
 * source rules and picks a reader route by bookType, registering the reader activities first for
 * non-audio books.
 */
package com.frame.book.reader.openBook

import activity.ActivityCheckHelper
import com.frame.book.reader.mesh.ActivityMeshReader
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.toEpochMillis
import com.frame.book.reader.image.ActivityImageReader
// import com.frame.book.reader.mesh.ActivityMeshReader
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.book.reader.web.ActivityWebReader
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.entities.isEmptyContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.router.ResultListener
import app.router.RouteRequest
import app.util.DateTimeValue
import app.util.ToastManager

/**
 * 打开书籍详情与阅读器的帮助类
 */
class OpenBook {
    companion object {
        /**
         * Epoch millis of the last accepted tap. It starts at 0, so the first isFastClick call
         * always passes, and it is shared by every caller in the process.
         */
        private var lastClickTime: Long = 0

        // Registers each reader with the activity tracker, which closes them when the app goes back to a home tab.
        fun registerReaders() {
            ActivityCheckHelper.register(ActivityMeshReader::class.java)
            ActivityCheckHelper.register(ActivityWebReader::class.java)
            ActivityCheckHelper.register(ActivityTransferReader::class.java)
            ActivityCheckHelper.register(ActivityImageReader::class.java)
        }

        /**
         * Takes an OpenBook holder and returns silently when it has no book. The detail fragment
         * is opened through the generic bind_fragment route, named by KEY_FRAGMENT, with the book
         * passed as a parcelable.
         */
        fun openBookDetail(srcBook: OpenBook) {
            val data = srcBook.openBook ?: return
            if (data.bookId().isNotEmpty() && data.bookName().isNotEmpty() && data.meshBook().author
                    .isNotEmpty()
            ) {
                val rb = RouteRequest.fromUri("/plank/bind_fragment")
                rb.putString(
                    "KEY_FRAGMENT",
                    "/fengshen/fragment_meshbook_detail"
                )
                rb.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                rb.putParcelable("KEY_BOOK", data)
                rb.navigateAsync(null, null)
            } else {
                ToastManager.getInstance().showToast(0, "打开失败：书名或者作者信息缺失")
            }
        }

        /**
         * Example: last accepted tap at 10000 and now 11500 gives a difference of 1500, below
         * 2000, so this returns true and lastClickTime stays 10000. Repeated taps therefore do not
         * extend the window; a tap at 12000 is accepted.
         */
        fun isFastClick(): Boolean {
            val current = DateTimeValue.now().toEpochMillis()
            return if ((current - lastClickTime) >= 2000) {
                lastClickTime = current
                false//不是快速点击
            } else {
                true//是快速点击
            }
        }
    }


    /**
     * Book to open; readMeshBook and openBookDetail return without any toast while this is null.
     */
    var openBook: OpenMeshBook? = null

    fun readMeshBook(
        src: ActivityCommon?,
        listener: ResultListener? = null,
    ) {
        val book = openBook ?: return
        if (book.bookId().isNotEmpty() && book.bookName().isNotEmpty() && book.meshBook().author
                .isNotEmpty()
        ) {
            // Checked only after validation, so an invalid book shows the toast even on rapid taps
            // and never updates lastClickTime.
            if (isFastClick()) {
                return
            }
            // The source rule check runs inside the coroutine, and navigation is then done on the
            // main dispatcher.
            mainScope.launch {
                // 没有源规则时提示先导入
                if (!isEmptyContentSource()) {
                    withContext(Dispatchers.Main) {
                        // 1：音频，2：图片，其余按文本打开
                        when (openBook?.bookType) {
                            1 -> {
                                val rb = RouteRequest.fromUri("/book/ReaderAudioBook")
                                rb.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                                rb.putParcelable("KEY_BOOK", book)
                                rb.navigateAsync(src, listener)
                            }

                            2 -> {
                                registerReaders()
                                val rb = RouteRequest.fromUri("/book/ReaderImageBook")
                                rb.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                                rb.putParcelable("KEY_BOOK", book)
                                rb.navigateAsync(src, listener)
                            }

                            else -> {
                                registerReaders()
                                val rb = RouteRequest.fromUri("/book/ReaderMeshBook")
                                rb.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                                rb.putParcelable("KEY_BOOK", book)
                                rb.navigateAsync(src, listener)
                            }
                        }
                    }
                } else {
                    ToastManager.getInstance().showToast(0, "当前没有源规则，请先导入")
                }
            }
            // Returns right after launching, so the toast below runs only for books that fail
            // validation.
            return
        }
        ToastManager.getInstance().showToast(0, "打开失败：书名或者作者信息缺失")
    }

}
