/*
 * Binds one selectable book row for FragmentSendRecommend, showing its cover, name and author. The
 * delete button removes the matching entries from the fragment's view model list and then asks the
 * fragment to redraw.
 */
package com.book.find.page.recommend

import viewext.click
import com.book.find.databinding.FindItemSelectRecommendBookBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.bean.BookShelfData
import com.frame.plank.widget.BookCoverUrl

/**
 * 推荐可选书籍的数据展示
 */
class RecommendBookProvider(val fragment: FragmentSendRecommend) :
    ItemViewBindingProvider<FindItemSelectRecommendBookBinding, BookShelfData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemSelectRecommendBookBinding>,
        viewBinding: FindItemSelectRecommendBookBinding,
        item: BookShelfData,
        i: Int
    ) {
        viewBinding.ivBookPic.loadCover(BookCoverUrl(item.cover))
        viewBinding.tvBookName.text = item.name
        // Cleared on every bind, so a recycled holder never keeps old text.
        viewBinding.tvBookInfo.text = ""
        viewBinding.tvBookAuthor.text = item.author
        viewBinding.ivDel.click {
            val bookUUID = item.bookUUID ?: ""
            // Removes every entry the predicate matches. Changing the list does not update the
            // views, so refreshBookList follows.
            fragment.viewModel.items.removeIf(FunctionPredicate(BookUuidFilter(bookUUID)))
            fragment.refreshBookList()
        }

    }
}
