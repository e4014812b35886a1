/*
 * Builds the three-column bottom menu for the film play detail screen from three items: playback
 * speed, refresh address and copy link. The speed item opens an action sheet with five speed
 * choices. The refresh item shows loading, runs refreshPlayUrl on the IO dispatcher through a
 * ScopedJob, and hands the result to RefreshResultHandler. The copy item reads the current
 * playState.
 */
package com.frame.book.page.film

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.ScopedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.R
import com.frame.plank.http.ResultWrapper
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem
import com.frame.plank.widget.dialog.showActionSheet
import app.util.ContextUtils
import app.util.ToastManager

fun BottomActionDialog.bottomActionDialogBuilder(detail: ActivityFilmPlayDetail) {
    // Three columns, as the film detail's menu has.
    this.columnCount = 3
    this.items.apply {
        // The label is formatted once, when the menu is built, so a playSpeed of 1.5 shows
        // "倍速X1.5" until the menu is built again.
        this += BottomActionItem(R.drawable.book_icon_book_dingshi, 0, "倍速X${detail.playSpeed}", 0, 0, false, {
            val items = arrayOf(
                    ActionSheetDialog.Item(i0_2.d("0.5倍速")).apply { clickListener = SlowSpeedClickListener(detail, 0) },
                    ActionSheetDialog.Item(i0_2.d("1.0倍速")).apply { clickListener = NormalSpeedClickListener(detail, 0) },
                    ActionSheetDialog.Item(i0_2.d("1.25倍速")).apply { clickListener = FastSpeedClickListener(detail, 0) },
                    ActionSheetDialog.Item(i0_2.d("1.5倍速")).apply { clickListener = SpeedOneAndHalfListener(detail) },
                    ActionSheetDialog.Item(i0_2.d("2.0倍速")).apply { clickListener = SpeedDoubleListener(detail) }
            )
            detail.showActionSheet(*items)
        })
        this += BottomActionItem(R.drawable.book_icon_book_refresh, 0, "刷新地址", 0, 0, false, {
            // The loading indicator starts in its own coroutine, separate from the ScopedJob that
            // does the refresh, and both are bound to the detail's lifecycleScope.
            detail.lifecycleScope.launch { RefreshShowLoading(detail)() }
            val job = ScopedJob(detail.lifecycleScope, Dispatchers.IO) { refreshPlayUrl(detail) }
            // RefreshResultHandler also calls dismissLoading, so on success the indicator is
            // dismissed by both hooks.
            job.onFinally { RefreshDismissLoading(detail)() }

            job.onSuccess { RefreshResultHandler(detail)(it) }
        })
        this += BottomActionItem(R.drawable.book_icon_copy_bookurl, 0, "复制链接", 0, 0, false, {
            // The hard cast throws if playState holds anything other than a ResultWrapper, null
            // included.
            val result = (detail.viewModel.playState.value as ResultWrapper<*>)
            // The URL is copied only when the value is a PlayInfo (not Failure, Success or Loading). The success
            // toast is shown in every case.
            if (result.value is ResultWrapper.Failure || result.value is ResultWrapper.Success) {
            } else {
                // When the inner value is of another type, for example Loading, the safe cast
                // passes null as the text.
                ContextUtils.copyToClipboard(detail, (result.value as? PlayInfo)?.url)
            }
            ToastManager.getInstance().showIconToast(i0_2.d("复制成功"))
        })
    }
}
