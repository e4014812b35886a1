/*
 * LiveData observer whose behaviour is picked by kind. With kind 0 it treats the host as
 * FragmentRecommend, ignores the value, and re-notifies the adapter at the first AdBannerData
 * item. With any other kind it treats the host as FragmentMeshStoreGroupDetail and appends the
 * received page of BookShelfData. The host must match kind, or the cast throws ClassCastException.
 */
package com.book.find.page.recommend

import androidx.lifecycle.Observer
import com.frame.book.page.meshstore.FragmentMeshStoreGroupDetail
import com.frame.plank.ad.AdBannerData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.frame.plank.bean.BookShelfData

class ObserverDispatcher(private val host: FragmentRefreshList, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // FragmentRecommend
                val frg = host as FragmentRecommend
                val items = frg.adapter.data
                // If the adapter data holds no banner, nothing is notified.
                items.filterIsInstance(AdBannerData::class.java).firstOrNull()?.let {
                    val index = items.indexOf(it)
                    frg.adapter.changed(index, it)
                }
            }
            else -> { // FragmentMeshStoreGroupDetail
                val frg = host as FragmentMeshStoreGroupDetail
                val list = value as List<BookShelfData>?
                if (list == null) {
                    frg.loadHelper.onLoadError()
                } else {
                    val items = frg.viewModel.buildItems(list)
                    frg.adapter.addAll(items)
                    // A short page passes 0 to finishLoadMore. For example, with pageSize 20, a
                    // page of 12 rows passes 0, while a full page of 20 rows passes 20.
                    if (list.size < frg.viewModel.pageSize) {
                        frg.loadHelper.finishLoadMore(0)
                    } else {
                        frg.loadHelper.finishLoadMore(list.size)
                    }
                }
            }
        }
    }
}
