/*
 * Turns each list of shelf data delivered to the group detail fragment into its page state. A null
 * list shows the error page and an empty list shows the empty page. Otherwise the adapter is
 * refreshed with built items and load-more is finished.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.LoadMoreController

class MeshStoreGroupListObserver(private val detail: FragmentMeshStoreGroupDetail) :
  Observer<List<BookShelfData>?> {
  override fun onChanged(value: List<BookShelfData>?) {
    detail.apply {
      when (value) {
        null -> showLoadSirErrorDefault()
        else -> {
          when (value.size) {
            0 -> {
              showLoadSirEmptyDefault()
            }
            else -> {
              adapter.refresh(viewModel.buildItems(value))
              showLoadSirSuccess()
              when {
                // A page shorter than viewModel.pageSize is treated as the last one. For example,
                // 7 items with pageSize 20 pass 0, while a full page of 20 passes 20.
                value.size < viewModel.pageSize -> {
                  loadHelper.finishLoadMore(0)
                }
                else -> {
                  loadHelper.finishLoadMore(value.size)
                }
              }
            }
          }
        }
      }
    }
  }
}
