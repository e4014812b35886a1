package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.fengshen.R
import com.frame.plank.widget.dialog.BottomActionBuilder
import com.frame.plank.widget.dialog.BottomActionItem
import com.brivotor.frame.data.entities.MeshBook
import app.util2.AppServices
import app.util.ContextUtils
import utils.showIconToast
import utils.showToast

/**
 * Builds the book-detail "more" sheet. The order of items.add calls is the order shown; the
 * download and update-toggle entries appear only when their conditions hold at build time.
 */
class BookMoreActionsBuilder(private val detail: FragmentMeshBookDetail, private val book: MeshBook) :
    kotlin.jvm.functions.Function1<BottomActionBuilder, kotlin.Unit> {
    override fun invoke(builder: BottomActionBuilder) {
        builder.style = 3
        val items = builder.items
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_enable_update, R.string.fengshen_shuaxin,
            ) {
                val viewModel = detail.viewModel
                val job = ScopedJob.async(viewModel.viewModelScope) {
                    viewModel.refreshBook()
                }
                job.onStart { }
                job.onSuccess {
                    detail.getString(R.string.fengshen_option_success).showToast()
                }
                job.onError {
                    it.localizedMessage.showToast()
                }
                job.onFinally {
                    detail.hideLoading()
                }
            })
        val source = detail.viewModel.source.value.value
        // Download is offered only when a source is loaded and it is a txt source; a null source
        // hides the entry.
        if (source != null && source.isTxtSource()) {
            items.add(
                BottomActionItem(
                    R.drawable.fengshen_action_icon_download, R.string.fengshen_xiazai
                ) {
                    // Reads the view model's book again at tap time rather than the constructor's
                    // book, so a book that is not loaded yet shows an error toast instead of
                    // opening the dialog.
                    val book = detail.viewModel.book.value.value
                    if (book == null) {
                        i0_2.d("书籍信息错误").showToast()
                    } else {
                        detail.lifecycleScope.mainScope {
                            // A detached fragment has no activity, so the dialog is skipped
                            // silently.
                            detail.activity?.let { activity ->
                                MeshDownloadDialog.show(activity.supportFragmentManager, book)
                            }
                        }
                    }
                })
        }
        // Both copy actions use the constructor's book, so the URLs are those from when the sheet
        // was built.
        items.add(
            BottomActionItem(
                com.frame.book.R.drawable.book_icon_copy_bookurl, R.string.fengshen_kaobeishujiurl
            ) {
                ContextUtils.copyToClipboard(detail.activity, book.bookUrl)
                i0_2.d("拷贝成功").showIconToast()
            })
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_copy_tocurl, R.string.fengshen_kaobeimuluurl
            ) {
                ContextUtils.copyToClipboard(detail.activity, book.tocUrl)
                detail.getString(R.string.fengshen_copy_success).showToast()
            })
        // The update toggle exists only for books on the shelf. Its label and color reflect
        // canUpdateToc at build time.
        if (AppServices.getMeshBookService().inBookShelf(detail.viewModel.getBookId())) {
            if (detail.viewModel.canUpdateToc) {
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_icon_update_book,
                        R.string.fengshen_yunxugengxin,
                        color = detail.resources.getColor(com.frame.plank.R.color.plank_app_common_color),
                        textColor = detail.resources.getColor(com.frame.plank.R.color.plank_app_common_color)
                    ) {
                        detail.lifecycleScope.mainScope {
                            val result =
                                AppServices.getMeshBookService().disableUpdate(detail.viewModel.getBookId())
                            // canUpdateToc changes only when the service reports success, but the
                            // success toast shows either way.
                            if (result) {
                                detail.viewModel.canUpdateToc = false
                            }
                            detail.getString(R.string.fengshen_option_success).showToast()
                        }
                    })
            } else {
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_icon_update_book,
                        R.string.fengshen_buyunxugengxin,
                        color = detail.resources.getColor(com.frame.plank.R.color.plank_app_text_h1_color),
                        textColor = detail.resources.getColor(com.frame.plank.R.color.plank_app_text_h1_color)
                    ) {
                        detail.lifecycleScope.mainScope {
                            val result =
                                AppServices.getMeshBookService().enableUpdate(detail.viewModel.getBookId())
                            if (result) {
                                detail.viewModel.canUpdateToc = true
                            }
                            detail.getString(R.string.fengshen_option_success).showToast()
                        }
                    })
            }
        }
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_clean_book,
                R.string.fengshen_qinglihuancun
            ) {
                // The cache is deleted by book name and author, not by id.
                BookMeshManager.getReaderCore()
                    .deleteBook(detail.viewModel.getBookName(), detail.viewModel.getBookAuthor())
                detail.getString(R.string.fengshen_option_success).showToast()
            })
    }
}
