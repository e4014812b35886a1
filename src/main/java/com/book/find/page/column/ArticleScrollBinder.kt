/*
 * Keeps a running vertical scroll total for a SwipeRecyclerView, and holds the fragment and an
 * optional image view for other classes to read.
 */
package com.book.find.page.column

import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.frame.plank.widget.ui.FragmentCommon
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class ArticleScrollBinder(fragment: FragmentCommon, view: SwipeRecyclerView) {
    var scrollOffset = 0
    val fragment: FragmentCommon
    var imageView: ImageView? = null

    init {
        this.fragment = fragment
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is signed, so scrolling up lowers the total; this class never resets it.
                scrollOffset += dy
            }
        })
    }
}
