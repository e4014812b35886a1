/*
 * One observer class serves two screens, chosen by kind. Kind 0 casts the owner and payload to
 * FragmentMeshBookStore and RefreshOnlyEvent; any other kind casts them to FragmentSearchHistory
 * and Boolean. A mismatched owner or payload therefore throws ClassCastException.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.RefreshOnlyEvent
import com.dorvilin.base.ext.mainScope
import com.frame.book.page.search.view.FragmentSearchHistory
import com.frame.book.page.search.view.LoadHistoryCoroutine
import com.frame.plank.widget.ui.FragmentCommon

/**
 * kind=0：书城按事件刷新界面或重新加载书架；其他：搜索历史在收到 true 时重新加载历史记录。
 */
class RefreshObserver(
    private val owner: FragmentCommon,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(payload: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as FragmentMeshBookStore
                val event = payload as RefreshOnlyEvent
                // Both branches pass showLoadSir = false, so a refresh from this event never shows
                // the LoadSir state.
                if (event.onlyRefreshUI) {
                    fragment.refreshShelfUI(isLoadMore = false, showLoadSir = false)
                } else {
                    fragment.loadShelf(showLoadSir = false)
                }
            }
            else -> {
                val fragment = owner as FragmentSearchHistory
                if (payload as Boolean) {
                    // The history reload runs in the fragment's lifecycle scope, so it is
                    // cancelled with the fragment. A false payload does nothing.
                    fragment.lifecycleScope.mainScope {
                        LoadHistoryCoroutine(fragment).run()
                    }
                }
            }
        }
    }
}
