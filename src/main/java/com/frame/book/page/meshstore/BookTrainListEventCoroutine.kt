/*
 * Each BookStoreData that the view model's bookTrainList flow emits becomes the full adapter list
 * of the store page, one book per row. TrainListCollector rebuilds that list from scratch on every
 * emission. It then shows success, replaces the adapter contents and ends the load-more state. A
 * null emission or an empty result shows the empty page instead.
 */
package com.frame.book.page.meshstore

import com.dorvilin.ui.adapter.multi.Items
import com.frame.book.bean.BookStoreData
import com.frame.book.page.meshstore.provider.MeshStoreEntryItem
import com.frame.book.page.meshstore.provider.MeshStoreSeeMore
import com.frame.book.page.meshstore.provider.MeshStoreTrainGroupItem
import com.frame.book.page.meshstore.provider.MeshStoreTrainItem
import com.frame.book.page.meshstore.provider.WebAndLocalEntryItem
import com.frame.plank.R
import com.frame.plank.ad.AdBannerData
import com.frame.plank.widget.LineItem
import app.util.DimenUtils
import kotlinx.coroutines.flow.FlowCollector

class BookTrainListEventCoroutine(private val store: FragmentMeshBookStore) {

    suspend fun run() {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so run
        // stays suspended for the whole collection.
        store.viewModel.bookTrainList.collect(TrainListCollector(store))
    }

    class TrainListCollector(private val store: FragmentMeshBookStore) : FlowCollector<BookStoreData?> {
        override suspend fun emit(value: BookStoreData?) {
            val bookStoreData = value
            if (bookStoreData == null) {
                store.showLoadSirEmptyDefault()
            } else {
                val items = Items()
                val bookShelfList = bookStoreData.bookShelfList
                // The shelf section is shown when there are books, a web-and-local shelf or a
                // non-empty group list. It is hidden only when all three are absent.
                val showShelf = !(bookShelfList.isEmpty() && !bookStoreData.hasWebAndLocalShelf) || !bookStoreData.bookGroupWrapper?.list.isNullOrEmpty()
                if (showShelf) {
                    items.add(MeshStoreEntryItem())
                    if (bookStoreData.hasWebAndLocalShelf) {
                        items.add(WebAndLocalEntryItem())
                    }
                    if (!bookStoreData.bookGroupWrapper?.list.isNullOrEmpty()) {
                        items.add(bookStoreData.bookGroupWrapper as Any)
                    }
                    if (bookShelfList.isNotEmpty()) {
                        // Each book adds exactly two items, a px_15 spacer and its row, and the ad
                        // offset below depends on that pairing.
                        for (bookShelfData in bookShelfList) {
                            items.add(LineItem(DimenUtils.getDimenPx(R.dimen.px_15)))
                            if (bookShelfData.isGroup) {
                                items.add(MeshStoreTrainGroupItem(bookShelfData))
                            } else {
                                items.add(MeshStoreTrainItem(bookShelfData))
                            }
                        }
                        if (bookShelfList.size in 1..3) {
                            items.add(AdBannerData("bookshelf_middle", DimenUtils.getDimenPx(R.dimen.px_15)))
                        } else if (bookShelfList.size > 3) {
                            // With more than three books the ad goes right after the third book.
                            // For 5 books behind one header item, items.size is 11 and 11 - 2*2 =
                            // 7, which is just past the header and three spacer-row pairs.
                            val targetIndex = items.size - ((bookShelfList.size - 3) * 2)
                            if (targetIndex in 0..items.size) {
                                items.add(targetIndex, AdBannerData("bookshelf_middle", DimenUtils.getDimenPx(R.dimen.px_15)))
                            }
                        }
                        items.add(LineItem(DimenUtils.getDimenPx(R.dimen.px_25)))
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
