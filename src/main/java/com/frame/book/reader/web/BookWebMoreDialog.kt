/*
 * Shows a bottom-sheet menu for the web reader activity with two actions: adding the open book to
 * the web-book shelf or removing it, and sending a feedback report. show() builds a
 * NiceDialogFragment whose binding callback wires both buttons and sets the toggle label from the
 * web-book service. The dialog is kept in _baseDialog so that the lifecycle observer registered at
 * construction can dismiss it when the activity pauses. feedBack() runs on the reader's lifecycle
 * scope: it shows loading, writes a text report into the external cache on the IO dispatcher,
 * uploads it, and then deletes the file.
 */
package com.frame.book.reader.web

import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogWebReaderMoreBinding
import com.frame.book.reader.mesh.BookMeshManager
import app.util2.AppServices
import com.frame.book.reader.dialog.BottomDialogConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.DateTimeValue
import app.util.ToastManager
import viewext.click
import java.io.File

class BookWebMoreDialog(val reader: ActivityWebReader) {
    /**
     * Null until show() first runs; each call to show() replaces it, so a pause dismisses only the
     * latest dialog.
     */
    private var _baseDialog: NiceDialogFragment<BookDialogWebReaderMoreBinding>? = null

    init {
        reader.lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
            override fun onStateChanged(
                source: androidx.lifecycle.LifecycleOwner,
                event: androidx.lifecycle.Lifecycle.Event
            ) {
                // Only ON_PAUSE is handled, so the menu closes whenever the activity leaves the
                // foreground and does not return when the activity resumes.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                    _baseDialog?.dismiss()
                }
            }
        })

    }

    /**
     * 反馈
     */
    fun feedBack() {
        // The first lambda passed to mainScope also calls dismissLoading, so the loading indicator
        // is cleared on that path and not only after a normal finish.
        reader.lifecycleScope.mainScope({ reader.dismissLoading() }) {
            reader.showLoading("", false)
            val file =
                File(reader.externalCacheDir, "${System.currentTimeMillis()}.txt")
            // Creating the file, building the text and reading the chapter cache file all touch
            // the disk, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                file.createNewFile()
                // The report is a run of sections, each headed by a marker line of the form
                // "<====[NAME]====", followed by that section's value.
                val str = StringBuffer().apply {
                    append("<============[BOARD]============\n")
                    append(Build.BOARD)
                    append("\n<============[BRAND]============\n")
                    append(Build.BRAND)
                    append("\n<============[MODEL]============\n")
                    append(Build.MODEL)
                    append("\n<============[PRODUCT]============\n")
                    append(Build.PRODUCT)
                    append("\n<============[\u5f53\u524d\u65f6\u95f4]============\n")
                    append(
                        DateTimeValue.fromEpochMillis(System.currentTimeMillis())
                            .formatTime("yyyy-MM-dd HH:mm:ss")
                    )
                    append("\n<============[\u5f53\u524d\u7ae0\u8282url]============\n")
                    append(reader.viewModel.siteUrl)
                    append("\n<============[\u5f53\u524d\u4e66\u540d\u548c\u4f5c\u8005]============\n")
                    // If openWebBook is null, Kotlin string templates write the literal text
                    // "null" for both the name and the author.
                    append("\u4e66\u540d\uff1a[${reader.viewModel.openWebBook?.bookName()}]\uff0c\u4f5c\u8005\uff1a[${reader.viewModel.openWebBook?.bookAuthor()}]")
                    append("\n<============[\u5f53\u524d\u7ae0\u8282\u6807\u9898]============\n")
                    append(reader.pageLoader().currentChapter?.title)
                    append("\n<============[\u5f53\u524d\u9875\u7801]============\n")
                    // Page lines are appended back to back with no separator added, and a null
                    // page or null line list adds nothing.
                    reader.pageLoader().currentPage?.lines?.let {
                        for (line in it) {
                            append(line)
                        }
                    }
                    append("\n<============[\u5f53\u524d\u7ae0\u8282\u5185\u5bb9]============\n")
                    // The raw chapter text is read whole from the file that the reader core
                    // returns as this book and chapter's cache path.
                    append(
                        BookMeshManager.readerCore
                            .getChapterInfoCacheFilePath(
                                reader.openBookId(),
                                reader.pageLoader().currentChapter?.cid ?: ""
                            ).readText()
                    )
                }.toString()
                file.writeText(str)
            }
            // The upload runs after withContext returns. Only a true result shows the toast, but
            // the file is deleted either way.
            val b = AppServices.getUserCenterService().sendChapterTxtLog(file)
            if (b) {
                ToastManager.getInstance().showToast(0, "\u53cd\u9988\u6210\u529f")
            }
            file.delete()
            reader.dismissLoading()
        }
    }

    //<editor-fold desc="dialog">
    fun show() {
        _baseDialog = NiceDialogFragment<BookDialogWebReaderMoreBinding>().apply {
            bindingClass = BookDialogWebReaderMoreBinding::class.java
            bindingClassName = BookDialogWebReaderMoreBinding::class.java.name
            configure(BottomDialogConfigurer)
            bindingCallback = { binding, baseNiceDialog ->
                binding.tvAddBook.click { _ ->
                    baseNiceDialog.dismiss()
                    // The click handler branches on reader.inBookShelf, while the label below asks
                    // the web-book service. The flag is updated only when the remove or add call
                    // returns true.
                    if (reader.inBookShelf) {
                        reader.lifecycleScope.mainScope {
                            val b = AppServices.getWebBookService()
                                .removeBook(reader.viewModel.openBookId())
                            if (b) {
                                ToastManager.getInstance().showIconToast("\u79fb\u9664\u6210\u529f")
                                reader.inBookShelf = false
                            }
                        }
                    } else {
                        reader.lifecycleScope.mainScope({ it.printStackTrace() }) {
                            //添加到自己的书籍榜单
                            val b = AppServices.getWebBookService().addBook(reader.viewModel.openWebBook!!.webBook())
                            if (b) {
                                ToastManager.getInstance().showIconToast("\u6dfb\u52a0\u6210\u529f")
                                reader.inBookShelf = true
                                // Only the add path refreshes the mesh book service.
                                AppServices.getMeshBookService().refresh()
                            }
                        }
                    }
                }
                binding.tvFeedback.click {
                    // The menu is dismissed before feedBack so that the loading indicator shows
                    // over the reader.
                    baseNiceDialog.dismiss()
                    feedBack()
                }
                if (AppServices.getWebBookService().inBookShelf(reader.viewModel.openBookId()))
                    binding.tvAddBook.text = i0_2.d("\u4ece\u5168\u7f51\u6536\u85cf\u79fb\u9664")
                else binding.tvAddBook.text = i0_2.d("\u6dfb\u52a0\u5230\u5168\u7f51\u6536\u85cf")
            }
            // Runs on every dismissal, including the one triggered on pause, and hides the
            // navigation bar again.
            setDismissCallback { reader.hideNavigationBar() }
        }.also { it.showInActivity(reader) }
    }
    //</editor-fold>
}
