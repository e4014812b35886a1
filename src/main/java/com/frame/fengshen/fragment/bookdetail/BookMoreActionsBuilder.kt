/*
 * Fills a bottom action dialog with the more-actions grid for the mesh book detail screen. Items
 * are added in a fixed order: refresh, download, copy book URL, copy table-of-contents URL, an
 * update toggle, and cache cleanup. Download appears only for text sources, and the toggle appears
 * only for shelved books. Each item's click lambda works on the detail fragment and its view
 * model. Which toggle item appears is chosen from canUpdateToc when the dialog is built, so the
 * dialog reflects the state at the moment it was opened.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.fengshen.R
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem
import com.brivotor.frame.data.entities.MeshBook
import app.util2.AppServices
import app.util.ContextUtils
import app.util.ToastManager

class BookMoreActionsBuilder(private val detail: FragmentMeshBookDetail, private val book: MeshBook) :
    Function1<BottomActionDialog, Unit> {
    override fun invoke(builder: BottomActionDialog) {
        // Three columns, so with all six items present the grid shows two full rows.
        builder.columnCount = 3
        val items = builder.items
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_enable_update, R.string.fengshen_shuaxin,
            ) {
                val viewModel = detail.viewModel
                // The refresh job is tied to the view model's scope rather than the fragment
                // lifecycle, and RefreshBookJob runs with this job's scope as receiver.
                val job = ScopedJob.Factory.create(viewModel.viewModelScope) {
                    RefreshBookJob(viewModel).run(this)
                }
                // Start, success, error and finally are routed back to the fragment's RefreshBook
                // handlers. The error handler receives the thrown value, and onFinally runs after
                // either outcome.
                job.onStart { detail.RefreshBookStartCoroutine() }
                job.onSuccess {
                    detail.RefreshBookSuccessCoroutine()
                }
                job.onError {
                    detail.RefreshBookErrorCoroutine(it)
                }
                job.onFinally {
                    detail.RefreshBookDismissCoroutine()
                }
            })
        // The source is read once while building; if it is null or not a text source, no download
        // item is added.
        val source = detail.viewModel.source.value.value
        if (source != null && source.isTxtSource()) {
            items.add(
                BottomActionItem(
                    R.drawable.fengshen_action_icon_download, R.string.fengshen_xiazai
                ) {
                    // The book is read again at click time from the view model, not taken from the
                    // constructor's book, so a null here shows an error toast instead of
                    // downloading.
                    val book = detail.viewModel.book.value.value
                    if (book == null) {
                        ToastManager.getInstance().showToast(0, i0_2.d("书籍信息错误"))
                    } else {
                        // The download is skipped if the fragment has no activity when this
                        // main-scope block runs.
                        detail.lifecycleScope.mainScope {
                            detail.activity?.let { activity ->
                                detail.DownloadBookLambda(book)
                            }
                        }
                    }
                })
        }
        items.add(
            BottomActionItem(
                com.frame.book.R.drawable.book_icon_copy_bookurl, R.string.fengshen_kaobeishujiurl
            ) {
                // This copies from the book passed to the constructor, not the view model's
                // current book.
                ContextUtils.copyToClipboard(detail.activity, book.bookUrl)
                ToastManager.getInstance().showIconToast(i0_2.d("拷贝成功"))
            })
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_copy_tocurl, R.string.fengshen_kaobeimuluurl
            ) {
                ContextUtils.copyToClipboard(detail.activity, book.tocUrl)
                ToastManager.getInstance().showToast(0, detail.getString(R.string.fengshen_copy_success))
            })
        // The toggle only appears for books on the shelf, and exactly one of its two variants is
        // added.
        if (AppServices.getMeshBookService().inBookShelf(detail.viewModel.bookId)) {
            // When updates are currently allowed, the item offers to disable them and uses the
            // common colour. Otherwise it offers to enable them and uses the heading text colour.
            if (detail.viewModel.canUpdateToc) {
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_icon_update_book,
                        R.string.fengshen_yunxugengxin,
                        iconTint = detail.resources.getColor(com.frame.plank.R.color.plank_app_common_color),
                        textColor = detail.resources.getColor(com.frame.plank.R.color.plank_app_common_color)
                    ) {
                        detail.lifecycleScope.mainScope {
                            val result =
                                AppServices.getMeshBookService().disableUpdate(detail.viewModel.bookId)
                            // canUpdateToc flips only when the service returns true, so a later
                            // dialog shows the opposite item.
                            if (result) {
                                detail.viewModel.canUpdateToc = false
                            }
                            ToastManager.getInstance().showToast(0, detail.getString(R.string.fengshen_option_success))
                        }
                    })
            } else {
                items.add(
                    BottomActionItem(
                        R.drawable.fengshen_icon_update_book,
                        R.string.fengshen_buyunxugengxin,
                        iconTint = detail.resources.getColor(com.frame.plank.R.color.plank_app_text_h1_color),
                        textColor = detail.resources.getColor(com.frame.plank.R.color.plank_app_text_h1_color)
                    ) {
                        detail.lifecycleScope.mainScope {
                            val result =
                                AppServices.getMeshBookService().enableUpdate(detail.viewModel.bookId)
                            if (result) {
                                detail.viewModel.canUpdateToc = true
                            }
                            ToastManager.getInstance().showToast(0, detail.getString(R.string.fengshen_option_success))
                        }
                    })
            }
        }
        items.add(
            BottomActionItem(
                R.drawable.fengshen_icon_clean_book,
                R.string.fengshen_qinglihuancun
            ) {
                // Cached reader data is removed by the book's name and author, not by bookId, and
                // it is called directly in the click handler outside any coroutine.
                BookMeshManager.readerCore
                    .deleteBook(detail.viewModel.bookName, detail.viewModel.bookAuthor)
                ToastManager.getInstance().showToast(0, detail.getString(R.string.fengshen_option_success))
            })
    }
}
