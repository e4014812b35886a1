/*
 * Renders one shelf row for a MeshStoreTrainItem and wires its taps. A tap on a non-placeholder
 * book goes to the mesh book service: the click is recorded first, then readBook is called. A
 * placeholder book is opened through its open-book instructions on the fragment's activity
 * instead. The book's title, author, cover, badges and reading progress are written into the
 * binding. The more button opens an action dialog, and a long press reuses that same button.
 */
package com.frame.book.page.meshstore.provider

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshStoreTrainBinding
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.isPlaceholderBook
import com.frame.plank.bean.toOpenBookInstructions
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import textutil.hasText
import viewext.click
import viewext.hide
import viewext.invisible
import viewext.setVisible
import viewext.show

/**
 * 书架 Item
 */
class MeshStoreTrainProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<BookItemMeshStoreTrainBinding, MeshStoreTrainItem>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreTrainBinding>,
        viewBinding: BookItemMeshStoreTrainBinding,
        item: MeshStoreTrainItem,
        position: Int
    ) {
        viewBinding.root.click {
            // A null book counts as not a placeholder, so the mesh service path runs with empty
            // arguments.
            if (item.book?.isPlaceholderBook != true) {
                // Every missing field falls back to an empty string or 0, so both service calls
                // always get non-null arguments.
                AppServices.getMeshBookService().clickNewBook(item.book?.bookUUID ?: "", item.book?.bookSourceMainId ?: "")
                AppServices.getMeshBookService().readBook(
                    item.book?.name ?: "", item.book?.author ?: "",
                    item.book?.bookSourceMainId ?: "", item.book?.cover ?: "",
                    false, item.book?.lastReadChapter ?: "",
                    1,
                    item.book?.bookType ?: 0
                )
            } else {
                item.book?.toOpenBookInstructions(fragment.getCommonActivity())
            }
        }
        // The downloaded marker depends only on the download core's answer for this UUID, which
        // may be null, and is set even when the book itself is null.
        viewBinding.tvHadDownload.setVisible(BookMeshManager.downloadCore.hasDownload(item.book?.bookUUID))

        item.book?.let { book ->
            viewBinding.tvBookName.setBookName(i0_2.d(book.name ?: ""))
            viewBinding.tvBookName.setBookType(book.bookType)
            viewBinding.tvBookAuthor.text = i0_2.d("作者：${book.author}")
            viewBinding.ivBookCover.loadCover(BookCoverUrl(item.book?.cover))
            viewBinding.tvHasNew.setVisible(book.hasNewChapter())
            // Each badge is set in both branches, so a reused row never keeps the top-mark state
            // of the item it showed before.
            if (book.isTopMarked) {
                viewBinding.tvZhiDing.text = viewBinding.root.context.getString(R.string.book_zhiding)
                viewBinding.tvZhiDing.show()
            } else {
                viewBinding.tvZhiDing.hide()
            }

            // 占位
            if (book.isPlaceholderBook) {
                viewBinding.tvCurrentRead.invisible()
                viewBinding.tvNewChapter.invisible()
            } else {
                viewBinding.tvCurrentRead.show()
                viewBinding.tvNewChapter.show()
                // For example, an empty lastReadChapter gives "已读至：尚未阅读", and an empty latest
                // chapter title gives "更新至：---".
                viewBinding.tvCurrentRead.text = i0_2.d("已读至：${if (book.lastReadChapter.hasText()) book.lastReadChapter else "尚未阅读"}")
                viewBinding.tvNewChapter.text = i0_2.d("更新至：${if (book.getLatestChapterTitle().hasText()) book.getLatestChapterTitle() else "---"}")
            }
            // The dialog gets the "MeshBookStore" label and this provider's fragment, and acts on
            // the captured book.
            viewBinding.ivMore.click{
                MeshBookMoreActionDialog("MeshBookStore", fragment).showMoreActions(book)
            }
            viewBinding.root.setOnLongClickListener {
                // The long press runs the more button's click handler, so it opens the same
                // dialog; returning true consumes the event so no plain click follows.
                viewBinding.ivMore.callOnClick()
                true
            }
        }
    }

}
