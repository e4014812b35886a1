/*
 * Each BookStoreData that bookWallList emits becomes the store page's grid layout, packing books
 * three per MeshStoreWallItem row with a trailing add tile. WallListCollector rebuilds the list on
 * every emission, then shows success, replaces the adapter contents and ends load-more. A null
 * emission shows the empty page, and so does one with no books, no web-and-local shelf and no
 * groups.
 */
package com.frame.book.page.meshstore

import com.dorvilin.ui.adapter.multi.Items
import com.frame.book.bean.BookStoreData
import com.frame.book.page.meshstore.provider.MeshStoreEntryItem
import com.frame.book.page.meshstore.provider.MeshStoreSeeMore
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.book.page.meshstore.provider.WebAndLocalEntryItem
import com.frame.plank.R
import com.frame.plank.ad.AdBannerData
import com.frame.plank.bean.BookShelfData
import com.frame.plank.widget.LineItem
import app.util.DimenUtils
import kotlinx.coroutines.flow.FlowCollector

class BookWallListEventCoroutine(private val store: FragmentMeshBookStore) {

    suspend fun run() {
        store.viewModel.bookWallList.collect(WallListCollector(store))
    }

    class WallListCollector(private val store: FragmentMeshBookStore) : FlowCollector<BookStoreData?> {
        override suspend fun emit(value: BookStoreData?) {
            val bookStoreData = value
            if (bookStoreData == null) {
                store.showLoadSirEmptyDefault()
            } else {
                val items = Items()
                val bookShelfData = bookStoreData.bookShelfList.toMutableList()
                val showShelf = !(bookShelfData.isEmpty() && !bookStoreData.hasWebAndLocalShelf) || !bookStoreData.bookGroupWrapper?.list.isNullOrEmpty()
                if (showShelf) {
                    items.add(MeshStoreEntryItem())
                    if (bookStoreData.hasWebAndLocalShelf) {
                        items.add(WebAndLocalEntryItem())
                    }
                    if (!bookStoreData.bookGroupWrapper?.list.isNullOrEmpty()) {
                        items.add(bookStoreData.bookGroupWrapper as Any)
                    }
                    if (bookShelfData.isNotEmpty()) {
                        // This appends an end marker (the add tile) to a copy of the list,
                        // so the marker counts in size and takes a slot in the last row.
                        bookShelfData.add(BookShelfData(isAddBook = true))
                        val size = bookShelfData.size
                        var i = 0
                        // Each pass fills up to three slots, and i moves past every entry it uses.
                        // So 4 books plus the add tile (size 5) give rows [0,1,2] and [3,4], and i
                        // ends at 5.
                        while (i < size) {
                            val meshStoreWallItem = MeshStoreWallItem(bookShelfData[i])
                            val nextIndex = i + 1
                            if (nextIndex < size) {
                                meshStoreWallItem.two = bookShelfData[nextIndex]
                                i += 1
                            }
                            val nextNextIndex = i + 1
                            if (nextNextIndex < size) {
                                meshStoreWallItem.three = bookShelfData[nextNextIndex]
                                i += 1
                            }
                            items.add(meshStoreWallItem)
                            i++
                        }
                        // This is size divided by three, rounded up, which equals the number of
                        // MeshStoreWallItem rows built above.
                        val rows = (size + 2) / 3
                        if (rows > 1) {
                            // Counting back rows - 1 from the end puts the ad after the first row.
                            // With only the entry header and two rows, items.size is 3 and the ad
                            // lands at index 2. A single row, up to two books plus the add tile,
                            // gets no ad.
                            val targetIndex = items.size - (rows - 1)
                            if (targetIndex in 0..items.size) {
                                items.add(targetIndex, AdBannerData("bookshelf_middle", DimenUtils.getDimenPx(R.dimen.px_15)))
                            }
                        }
                        // Unlike the one-per-row layout, the spacer before See More here is px_15
                        // rather than px_25.
                        items.add(LineItem(DimenUtils.getDimenPx(R.dimen.px_15)))
                        items.add(MeshStoreSeeMore())
                        items.add(LineItem(DimenUtils.getDimenPx(R.dimen.px_25)))
                    }
                }
                // MeshStoreEntryItem is always added once showShelf holds, so items is empty only
                // when the shelf section was skipped.
                if (items.isNotEmpty()) {
                    store.showLoadSirSuccess()
                    store.adapter.refresh(items)
                    store.loadHelper.finishLoadMore(0, "")
                } else {
                    store.showLoadSirEmptyDefault()
                }
            }
        }
    }
}
