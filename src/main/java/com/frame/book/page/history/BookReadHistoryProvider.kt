/*
 * Binds one locally stored book reading-history entry to a list row and handles taps on it. The
 * init block registers a single row-tap handler: web books open through the web book service, and
 * all other books open the mesh book service's detail page. For every bound item, convert fills in
 * the title, cover, source label, progress and time, and wires up the delete icon. Deleting shows
 * a confirmation dialog from the owning fragment, and only on confirm does that fragment's view
 * model clear the entry by book id.
 */
package com.frame.book.page.history

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookReadHistoryBinding
import com.frame.plank.bean.LocalBookReadHistory
import com.frame.plank.bean.WebBookBean
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import dialogs.showConfirmDialog
import app.util2.AppServices
import viewext.click

class BookReadHistoryProvider(val fragmentBookReadHistory: FragmentBookReadHistory) :
    ItemViewBindingProvider<BookItemBookReadHistoryBinding, LocalBookReadHistory>() {
    init {
        setOnItemClickListener { _, item ->
            if (item.isWebBook) {
                AppServices.getWebBookService().readBook(
                    WebBookBean(
                        item.bookId ?: "", item.name ?: "",
                        item.cover, item.book_link
                    )
                )
            } else {
                AppServices.getMeshBookService().detailBook(item.name ?: "", item.author ?: "", item.mesh_source_id ?: "")
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookReadHistoryBinding>?,
        viewBinding: BookItemBookReadHistoryBinding,
        item: LocalBookReadHistory,
        position: Int,
    ) {
        viewBinding.bookName.setBookType(item.bookType)
        viewBinding.bookName.setBookName(item.name)
        viewBinding.ivBookImg.loadCover(
            BookCoverUrl(item.cover),
            BookCoverName(item.name),
            BookCoverAuthor(item.author)
        )
        // Every branch assigns a value, including the empty one, so a recycled row never keeps the
        // previous item's source label.
        viewBinding.tvSourceName.text =
            if (item.isWebBook) {
                "全网搜书"
            } else {
                if (!item.source_name.isNullOrEmpty()) {
                    "使用源：${item.source_name}"
                } else {
                    ""
                }
            }
        // The fallback branch also writes the text, so a reused row cannot show another book's
        // chapter.
        if (!item.read_chapter.isNullOrEmpty())
            viewBinding.tvBookPercent.text = "已读至：${item.read_chapter}"
        else viewBinding.tvBookPercent.text = "已读至：尚未阅读"

        viewBinding.tvBookTime.text = item.updateTime
        // Ask for confirmation before removing the entry from the history
        viewBinding.ivDel.click {
            fragmentBookReadHistory.showConfirmDialog {
                message = i0_2.d("确定要删除历史记录吗？")
                // The callback captures this row's item, so a confirm deletes the entry that was
                // tapped even after the view is rebound.
                onConfirmCallback = {
                    fragmentBookReadHistory.viewModel.clearBookHistory(item.bookId ?: "")
                }
            }
        }
    }
}
