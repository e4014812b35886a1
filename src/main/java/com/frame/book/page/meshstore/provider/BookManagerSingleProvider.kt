/*
 * Binds one shelf book row on every bind: labels come from the item and the select mark from the
 * manager view model. Click listeners are set anew each time, so they always act on the row's
 * current item. Selection lives only in the view model, which is why each toggle redraws the whole
 * list.
 */
package com.frame.book.page.meshstore.provider

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshManagerTrainBookBinding
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import textutil.hasText
import viewext.click
import viewext.hide
import viewext.setVisible
import viewext.show

/**
 * A book row of the shelf manager's list: the shelf row's book, author and chapters with a select
 * mark; a tap selects or deselects the book, the more button (or a long press) opens its actions.
 */
class BookManagerSingleProvider(val fragment: FragmentMeshBookStoreManager) :
    ItemViewBindingProviderV2<BookItemMeshManagerTrainBookBinding, BookShelfData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshManagerTrainBookBinding>?,
        binding: BookItemMeshManagerTrainBookBinding,
        item: BookShelfData,
        position: Int
    ) {
        binding.tvBookName.setBookName(i0_2.d(item.name ?: ""))
        binding.tvBookName.setBookType(item.bookType)
        binding.tvBookAuthor.text = i0_2.d("作者：${item.author}")
        binding.ivBookCover.loadCover(BookCoverUrl(item.cover))
        binding.tvHasNew.setVisible(item.hasNewChapter())
        // The downloaded mark asks the reader's download core by the book's UUID.
        binding.tvHadDownload.setVisible(BookMeshManager.downloadCore.hasDownload(item.bookUUID))
        // Both branches set visibility because rows are reused; without the else branch, a
        // recycled row could keep a pin label on an unpinned book.
        if (item.isTopMarked) {
            binding.tvZhiDing.text = binding.root.context.getString(R.string.book_zhiding)
            binding.tvZhiDing.show()
        } else {
            binding.tvZhiDing.hide()
        }
        // An empty last-read chapter shows 尚未阅读, and an empty latest chapter shows ---.
        binding.tvCurrentRead.text = i0_2.d("已读至：${if (item.lastReadChapter.hasText()) item.lastReadChapter else "尚未阅读"}")
        binding.tvNewChapter.text = i0_2.d("更新至：${if (item.getLatestChapterTitle().hasText()) item.getLatestChapterTitle() else "---"}")
        binding.givSelect.isSelected = fragment.viewModel.hasBook(item.bookUUID)
        binding.root.click {
            fragment.viewModel.setBookSelected(item, !fragment.viewModel.hasBook(item.bookUUID))
            // The whole list is redrawn so every row's mark is read again from the view model.
            fragment.adapter.notifyDataSetChanged()
        }
        binding.ivMore.click {
            MeshBookMoreActionDialog("MeshBookStoreManager", fragment).showMoreActions(item)
        }
        // Returning true consumes the long press, so the tap-to-select click does not also fire.
        binding.root.setOnLongClickListener {
            binding.ivMore.callOnClick()
            true
        }
    }
}
