/*
 * Binds one book row of the group detail list in one of two modes, chosen by
 * fragment.viewModel.isFirstTab(). In the first tab the row is a selection toggle: its check mark
 * reflects whether the shared map holds an entry under the book's UUID, and a tap adds or removes
 * that entry. The map is supplied by the caller, which owns the selection. In the other tabs the
 * row shows a top label for top-marked books, and a tap opens the book. In both modes the row
 * shows download and new-chapter status, and a long press opens the same actions dialog as the
 * more button.
 */
package com.frame.book.page.meshstore.provider

import androidx.collection.SimpleArrayMap
import utils.ResUtils
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshStoreGroupListBookBinding
import com.frame.book.page.meshstore.FragmentMeshStoreGroupDetail
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.isPlaceholderBook
import com.frame.plank.bean.toOpenBookInstructions
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.router.book.IMeshBookService
import com.frame.plank.widget.BookCoverView
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import text.StringUtils
import app.util3.ViewUtils

class MeshStoreGroupDetailTrainProvider(
    val fragment: FragmentMeshStoreGroupDetail,
    val map: SimpleArrayMap<String, BookShelfData>? = null
) :
    ItemViewBindingProviderV2<BookItemMeshStoreGroupListBookBinding, BookShelfData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreGroupListBookBinding>,
        viewBinding: BookItemMeshStoreGroupListBookBinding,
        bookShelfData: BookShelfData,
        i: Int
    ) {
        if (fragment.viewModel.isFirstTab()) {
            ViewUtils.showViewOnMain(viewBinding.givSelect)
            // Selected only when the stored entry's UUID equals the row's. With a null map the
            // left side is null, so the mark is set only if the row's UUID is null too.
            viewBinding.givSelect.isSelected =
                map?.get(bookShelfData.bookUUID)?.bookUUID == bookShelfData.bookUUID
        } else {
            // Every branch sets visibility explicitly, because a reused holder would otherwise
            // keep the previous book's state.
            ViewUtils.hideView(viewBinding.givSelect)
        }
        ViewUtils.setViewVisible(
            viewBinding.tvHadDownload,
            BookMeshManager.downloadCore.hasDownload(bookShelfData.bookUUID)
        )
        if (bookShelfData.hasNewChapter()) {
            ViewUtils.showViewOnMain(viewBinding.tvHasNew)
        } else {
            ViewUtils.hideView(viewBinding.tvHasNew)
        }
        viewBinding.tvBookName.setBookName(bookShelfData.name)
        viewBinding.tvBookName.setBookType(bookShelfData.bookType)
        viewBinding.ivBookCover.loadCover(BookCoverUrl(bookShelfData.cover))
        viewBinding.tvBookAuthor.text = ResUtils.getString("作者：${bookShelfData.author}")
        // Falls back to a fixed "not yet read" text when lastReadChapter is null or empty.
        viewBinding.tvCurrentRead.text = ResUtils.getString(
            "已读至：${
                if (StringUtils.isNotEmpty(bookShelfData.lastReadChapter)) bookShelfData.lastReadChapter else "尚未阅读"
            }"
        )
        // Shows "---" when getLatestChapterTitle() is empty.
        viewBinding.tvNewChapter.text =
            ResUtils.getString(
                "更新至：${
                    if (StringUtils.isNotEmpty(bookShelfData.getLatestChapterTitle())) bookShelfData.getLatestChapterTitle() else "---"
                }"
            )

        // The top label appears only outside the first tab, and only when isTopMarked is set.
        if (fragment.viewModel.isFirstTab()) {
            ViewUtils.hideView(viewBinding.tvTop)
        } else {
            if (bookShelfData.isTopMarked) {
                viewBinding.tvTop.text = viewBinding.root.context.getString(R.string.book_zhiding)
                ViewUtils.showViewOnMain(viewBinding.tvTop)
            } else {
                ViewUtils.hideView(viewBinding.tvTop)
            }
        }
        // isFirstTab() is checked again at click time, so a tap follows the current tab rather
        // than the one seen at bind time.
        ViewUtils.setDelayedClickListener(viewBinding.root, block = {
            if (!fragment.viewModel.isFirstTab()) {
                // Placeholder books show opening instructions in place of reading.
                if (bookShelfData.isPlaceholderBook) {
                    bookShelfData.toOpenBookInstructions(fragment.getCommonActivity())
                } else {
                    // The new-chapter badge is hidden at once. Missing UUID, source, name, author
                    // and cover values become empty strings before the service calls.
                    ViewUtils.hideView(viewBinding.tvHasNew)
                    AppServices.getMeshBookService()
                        .clickNewBook(bookShelfData.bookUUID ?: "", bookShelfData.bookSourceMainId ?: "")
                    AppServices.getMeshBookService().readBookWithDefaults(
                        bookName = bookShelfData.name ?: "",
                        bookAuthor = bookShelfData.author ?: "",
                        bookSource = bookShelfData.bookSourceMainId ?: "",
                        bookCover = bookShelfData.cover ?: "",
                        1,
                        bookType = bookShelfData.bookType
                    )
                }
            } else {
                // 是否已经存在
                if (map?.get(bookShelfData.bookUUID)?.bookUUID == bookShelfData.bookUUID) {
                    // The mark and the map change together, so the row and the selection stay in
                    // step.
                    viewBinding.givSelect.isSelected = false
                    map?.remove(bookShelfData.bookUUID)
                } else {
                    viewBinding.givSelect.isSelected = true
                    map?.put(bookShelfData.bookUUID, bookShelfData)
                }
            }
        })
        // Forwards a long press to ivMore's listener, so both open the same dialog. Returning true
        // consumes the event, so no ordinary click follows.
        viewBinding.root.setOnLongClickListener {
            viewBinding.ivMore.callOnClick()
            true
        }
        ViewUtils.setDelayedClickListener(viewBinding.ivMore, block = {
            MeshBookMoreActionDialog("MeshBookStoreGroupDetail", fragment)
                .showMoreActions(bookShelfData)
        })
    }
}
