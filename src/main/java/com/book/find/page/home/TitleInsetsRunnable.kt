package com.book.find.page.home

import androidx.coordinatorlayout.widget.CoordinatorLayout
import insets.InsetsInfo
import views.setTopMargin

class TitleInsetsRunnable(val page: ActivityUserHomePage) : Runnable {
    override fun run() {
        // If the insets cannot be read, the title falls back to a zero top margin instead of
        // crashing.
        val height = try {
            InsetsInfo(page).top
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // The cast assumes rlTitle is a direct child of a CoordinatorLayout.
        val layoutParams = page.viewBinding.rlTitle.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, height, 0, 0)
        page.viewBinding.rlTitle.layoutParams = layoutParams

        // The empty view is shifted by the same inset so it stays below the title.
        setTopMargin(height, page.viewBinding.viewEmpty)
    }
}
