/*
 * Swipe-to-refresh listener: each pull reruns the given search page's search with the keyword
 * stored in its site.
 */
package com.book.find.page.detail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.frame.book.page.search.view.FragmentBaseSearchWeb

/** Pulling the web search page down searches its keyword again. */
class DetailRefreshListener(private val page: FragmentBaseSearchWeb) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        page.search(page.site.keyword)
    }
}
