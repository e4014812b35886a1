/*
 * Sets up a book-detail title bar by showing its more icon and attaching zero-delay click handlers
 * to the more and back icons. The more handler opens a bottom action dialog, and which builder it
 * uses depends on whether the view model holds a book. The back handler asks the detail fragment
 * to navigate back.
 */
package com.frame.fengshen.fragment.bookdetail

import android.widget.ImageView
import app.util2.AppServices
import app.util3.ViewUtils

// Shows the more button of the title bar and wires the more and back clicks
class TitleBarConfigurator(val detail: FragmentMeshBookDetail) : (BookDetailTitleBar) -> Unit {
    override fun invoke(titleBar: BookDetailTitleBar) {
        val viewBinding = titleBar.binding
        ViewUtils.showViewOnMain(viewBinding.ivGengDuo )
        ViewUtils.setDelayedClickListener( viewBinding.ivGengDuo , 0L) { MoreClickListener(detail)(viewBinding.ivGengDuo) }
        ViewUtils.setDelayedClickListener( viewBinding.ivBack , 0L) { BackClickListener(detail)(viewBinding.ivBack) }
    }

    class MoreClickListener(val detail: FragmentMeshBookDetail) : (ImageView) -> Unit {
        override fun invoke(view: ImageView) {
            // The book is read when the icon is clicked, so a book loaded after setup still picks
            // the book-specific builder.
            val book = detail.viewModel.book.value.value
            if (book == null) {
                AppServices.showBottomActionDialog(detail, ShowMoreActionLambda(detail))
            } else {
                AppServices.showBottomActionDialog(detail, BookMoreActionsBuilder(detail, book))
            }
        }
    }

    class BackClickListener(val detail: FragmentMeshBookDetail) : (ImageView) -> Unit {
        override fun invoke(view: ImageView) {
            detail.navigateBack()
        }
    }
}
