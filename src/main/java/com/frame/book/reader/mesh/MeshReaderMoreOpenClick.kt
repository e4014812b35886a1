/*
 * Builds and shows the reader's bottom "more" sheet and connects each option to an action on the
 * reader. A BookMeshMoreDialog wrapper is created first and given the shown fragment at the end;
 * the bookmark and feedback coroutines receive this wrapper. Each option closes the sheet and then
 * acts: it opens the book detail, adds a bookmark after login, sends feedback, opens the debug
 * page in test builds, or adds the book to or removes it from the shelf. The shelf flag
 * reader.inBookShelf changes only when the service reports success.
 */
package com.frame.book.reader.mesh

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import utils.ResUtils
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogMeshReaderMoreBinding
import com.frame.book.reader.openBook.OpenBook
import com.frame.plank.bean.BookShelfData
import config.AppConfig
import app.util2.AppServices
import app.util.ToastManager
import viewext.click
import viewext.show

/**
 * Mesh 阅读页“更多”按钮点击逻辑
 */
internal class MeshReaderMoreOpenClick(private val reader: ActivityMeshReader) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Changes the read menu's state before the sheet appears; the dismiss callback later hides
        // the navigation bar again.
        reader.toggleMenu()
        val niceDialog = BookMeshMoreDialog(reader)
        // The binding class is passed explicitly because the generic type argument is erased at
        // runtime; its name is set alongside it.
        val dialog = NiceDialogFragment<BookDialogMeshReaderMoreBinding>()
        dialog.bindingClass = BookDialogMeshReaderMoreBinding::class.java
        dialog.bindingClassName = BookDialogMeshReaderMoreBinding::class.java.name
        // The shared configurer sets showBottom, which makes this sheet appear at the bottom of
        // the screen.
        dialog.configure(BottomDialogConfigurer)
        // Runs when the fragment binds its view, so the add/remove label reflects inBookShelf at
        // that moment and not later changes.
        dialog.bindingCallback = { binding: BookDialogMeshReaderMoreBinding, baseNiceDialog: NiceDialogFragment<BookDialogMeshReaderMoreBinding> ->
            binding.tvDetailBook.click {
                val book = reader.viewModel.requireBookData()
                val openBook = OpenBook()
                openBook.openBook = book
                OpenBook.openBookDetail(openBook)
                baseNiceDialog.dismiss()
            }
            var textView = if (reader.inBookShelf) ResUtils.getString("从收藏移除") else ResUtils.getString("添加到收藏")
            binding.tvAddBook.text = textView
            binding.tvAddMark.click {
                baseNiceDialog.dismiss()
                // The bookmark coroutine starts only from the login action's callback, after the
                // sheet is already gone.
                AppServices.getUserCenterService().doLoginAction(reader, false, null) {
                    reader.lifecycleScope.mainScope(null) { AddBookmarkCoroutine(niceDialog) }
                }
            }
            binding.tvFeedback.click {
                baseNiceDialog.dismiss()
                // Unlike the other launches here, which pass null, this one passes
                // DismissLoadingOnError built on the same wrapper.
                reader.lifecycleScope.mainScope(DismissLoadingOnError(niceDialog)) { FeedBackCoroutine(niceDialog) }
            }
            if (AppConfig.isTestApp) {
                // The debug entry is shown and wired only in test builds; otherwise tvTest keeps
                // its visibility from the layout.
                binding.tvTest.show()
                binding.tvTest.click(block = MeshMoreDebugClick)
            }

            binding.tvAddBook.click {
                baseNiceDialog.dismiss()
                // Reads the flag at click time, so a book already on the shelf goes down the
                // removal branch.
                if (reader.inBookShelf) {
                    //移除书架
                    reader.lifecycleScope.mainScope(null) {
                        val removed = AppServices.getMeshBookService()
                            .deleteBook(true, arrayOf(reader.viewModel.requireBookData().bookId()))
                        // If the service does not report the removal, the sheet is already closed
                        // and nothing else happens: no toast and no flag change.
                        if (removed) {
                            ToastManager.getInstance().showToast(0, ResUtils.getString("移除成功"))
                            //更新书架显示
                            reader.inBookShelf = false
                        }
                    }
                } else {
                    // 添加到书架
                    reader.lifecycleScope.mainScope(null) {
                        val service = AppServices.getMeshBookService()
                        val meshBook = reader.viewModel.requireBookData()
                        val bookName = meshBook.bookName()
                        val bookAuthor = meshBook.bookAuthor()
                        val coverUrl = meshBook.meshBook().coverUrl
                        val bookUrl = meshBook.meshBook().bookUrl
                        val tocUrl = meshBook.meshBook().tocUrl
                        // The title of the page on screen becomes lastReadChapter; it is null when
                        // the loader has no current page.
                        val chapterName = reader.meshPageLoader.currentPage?.title
                        val bookId = meshBook.bookId()
                        val sourceId = meshBook.bookSourceMainId()
                        val type = meshBook.bookType
                        val bookShelfData = BookShelfData(
                            bookUUID = bookId,
                            bookSourceMainId = sourceId,
                            lastReadChapter = chapterName,
                            bookUrl = bookUrl,
                            tocUrl = tocUrl,
                            name = bookName,
                            author = bookAuthor,
                            cover = coverUrl,
                            bookType = type,
                        )
                        // As with removal, the flag is set and the toast shown only when addBook
                        // returns true.
                        if (service.addBook(bookShelfData)) {
                            reader.inBookShelf = true
                            ToastManager.getInstance().showToast(0, ResUtils.getString("添加成功"))
                        }
                    }
                }
            }
        }
        dialog.setDismissCallback {
            // Restores the navigation bar whenever the sheet closes, whichever option closed it.
            reader.hideNavigationBar()
        }
        dialog.showInActivity(reader)
        // The wrapper receives the fragment only after showInActivity; the option coroutines get
        // this same wrapper.
        niceDialog.dialog = dialog
    }
}
