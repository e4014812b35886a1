package com.book.find.page.recommend

import androidx.lifecycle.Observer
import com.frame.book.page.meshstore.FragmentMeshStoreGroupDetail
import com.frame.plank.ad.AdBannerData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController

class ObserverDispatcher(private val kind: Int, private val host: FragmentRefreshList) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Refreshes only the first ad banner row in place when the observed value changes; the
            // value itself is unused.
            0 -> { // FragmentRecommend
                val frg = host as FragmentRecommend
                val items = frg.adapter.data
                items.filterIsInstance(AdBannerData::class.java).firstOrNull()?.let {
                    // Index is looked up in the full data, not among banners only.
                    val index = items.indexOf(it)
                    frg.adapter.changed(index, it)
                }
            }
            else -> { // FragmentMeshStoreGroupDetail
                val frg = host as FragmentMeshStoreGroupDetail
                val list = value as List<BookData>?
                if (list == null) {
                    LoadMoreController.onLoadError(frg.loadHelper)
                } else {
                    val items = frg.viewModel.toItems(list)
                    frg.adapter.addAll(items)
                    // A page shorter than pageSize is treated as the last page, e.g. 7 rows with
                    // pageSize 10 ends load-more.
                    if (list.size < frg.viewModel.pageSize) {
                        LoadMoreController.finishLoadMore(frg.loadHelper, success = false)
                    } else {
                        LoadMoreController.finishLoadMore(frg.loadHelper, success = true)
                    }
                }
            }
        }
    }
}
