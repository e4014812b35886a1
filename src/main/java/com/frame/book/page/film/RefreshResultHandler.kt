/*
 * Applies a refreshed play address. It hides loading, and when the first value is non-empty it
 * publishes a new PlayInfo to playState. The toast shows even when nothing was applied.
 */
package com.frame.book.page.film

import text.StringUtils
import app.util.ToastManager
import com.frame.plank.http.ResultWrapper

class RefreshResultHandler(
        private val detail: ActivityFilmPlayDetail
) {
    suspend operator fun invoke(h: Pair<String?, String?>?) {
        detail.dismissLoading()
        // A null pair or a pair such as (null, "x") leaves playState unchanged.
        if (StringUtils.isNotEmpty(h?.first)) {
            // A null second value becomes "", and the third field is always set to 0.
            detail.viewModel.playState.value = ResultWrapper(PlayInfo(h?.first ?: "", h?.second
                    ?: "", 0))
        }
        ToastManager.getInstance().showToast(0, "刷新成功")
    }
}
