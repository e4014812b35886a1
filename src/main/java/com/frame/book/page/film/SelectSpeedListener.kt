/*
 * Click handler that stores its index as viewModel.selectedIndex and redraws the play lists.
 */
package com.frame.book.page.film

import com.dorvilin.ui.textview.RoundButton

class SelectSpeedListener(
        private val detail: ActivityFilmPlayDetail,
        private val index: Int
) : (RoundButton) -> Unit {
    override fun invoke(button: RoundButton) {
        detail.viewModel.selectedIndex = index
        detail.renderPlayLists()
        // 重置选集
        detail.viewModel.selectItem(-1)
    }

}
