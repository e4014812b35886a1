package com.frame.book.page.film

import com.dorvilin.ui.textview.RoundButton

/**
 * Click handler for one play-list item. It selects its index in the view model and then re-renders
 * the play lists to show the new selection.
 */
class SelectItemListener(
        private val detail: ActivityFilmPlayDetail,
        private val indexItem: Int
) : (RoundButton) -> Unit {
    override fun invoke(button: RoundButton) {
        detail.viewModel.selectItem(indexItem)
        detail.renderPlayLists()
    }
}
