package com.book.find.page.recommend

import com.frame.plank.refresh.LoadMoreController

/**
 * Error callback that turns any load failure into the loader's error state.
 */
internal class RefreshErrorHandler(private val loadView: LoadMoreController) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        loadView.onLoadError()
    }
}
