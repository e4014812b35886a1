package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import com.frame.plank.refresh.LoadMoreController

/**
 * An observer for a group page load: null means failure, an empty list means no groups, anything
 * else refreshes the list.
 */
class MeshStoreGroupListObserver(private val detail: FragmentMeshStoreGroupDetail) :
  Observer<List<BookGroupData>?> {
  override fun onChanged(value: List<BookGroupData>?) {
    detail.apply {
      when (value) {
        null -> showError()
        else -> {
          when (value.size) {
            0 -> {
              showEmpty()
            }
            else -> {
              adapter.refresh(viewModel.buildItems(value))
              showContent()
              when {
                // A page shorter than pageSize is taken as the last page, so load-more is closed
                // with no more data.
                value.size < viewModel.pageSize -> {
                  LoadMoreController.finishNoMore(loadHelper, 0, 2)
                }
                else -> {
                  LoadMoreController.finishLoadMore(loadHelper, 1, 2)
                }
              }
            }
          }
        }
      }
    }
  }
}
