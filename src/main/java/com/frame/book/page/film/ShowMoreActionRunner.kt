/*
 * Opens a bottom action sheet for a film detail page when its detail state holds film info. The
 * runner reads the state, and the builder fills a three-column dialog with a single copy-link
 * item. That item copies the film URL to the clipboard and shows a toast.
 */
package com.frame.book.page.film

import app.util.ContextUtils
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.book.R
import com.frame.plank.http.ResultWrapper
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem
import com.brivotor.frame.data.entities.FilmInfo
import app.util2.AppServices

class ShowMoreActionRunner(private val detail: FragmentFilmDetail) {
    operator fun invoke() {
        val result = detail.viewModel.detailState.value.value
        // a failed result carries no film info
        val filmInfo = (if (result is ResultWrapper.Failure) null else result) as FilmInfo? ?: return
        AppServices.showBottomActionDialog(detail,
            MoreActionDialogBuilder(
                detail, filmInfo
            )
        )
    }

    private class MoreActionDialogBuilder(
        private val detail: FragmentFilmDetail,
        private val filmInfo: FilmInfo
    ) : (BottomActionDialog) -> Unit {
        override fun invoke(pickerMenu: BottomActionDialog) {
            pickerMenu.columnCount = 3
            pickerMenu.items.add(
                BottomActionItem(
                    R.drawable.book_icon_copy_bookurl, text = "复制链接",
                    action = CopyFilmUrlAction(detail, filmInfo)
                )
            )
        }

        // 复制链接
        private class CopyFilmUrlAction(
            private val detail: FragmentFilmDetail,
            private val filmInfo: FilmInfo
        ) : () -> Unit {
            override fun invoke() {
                // The URL comes from the FilmInfo captured when the menu was opened, not from the
                // current state.
                ContextUtils.copyToClipboard(detail.activity, filmInfo.filmUrl)
                ToastManager.getInstance().showIconToast(i0_2.d("复制成功"))
            }
        }
    }
}
