/*
 * Pushes the title bar and the empty view below the status bar by setting their top margins to the
 * status-bar inset height. The height falls back to 0 when the insets are unavailable or reading
 * them throws.
 */
package com.book.find.page.home

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class TitleInsetsRunnable(val page: ActivityUserHomePage) : Runnable {
    override fun run() {
        val height = try {
            ViewCompat.getRootWindowInsets(page.window.decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // This cast is checked, so rlTitle must sit directly in a CoordinatorLayout or this
        // throws.
        val layoutParams = page.viewBinding.rlTitle.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, height, 0, 0)
        // Assigning the params back requests a layout pass so the new margin is applied.
        page.viewBinding.rlTitle.layoutParams = layoutParams

        (page.viewBinding.viewEmpty.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = height
    }
}
