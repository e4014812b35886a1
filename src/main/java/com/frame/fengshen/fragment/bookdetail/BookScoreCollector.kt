/*
 * Fills the review section from each emitted list, attaching the fragment's adapter to the list
 * view if none is set yet and refreshing it with one BookScoreTitle item followed by up to two
 * more reviews.
 */
package com.frame.fengshen.fragment.bookdetail

import viewext.setVisible
import com.dorvilin.ui.adapter.multi.Items
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitle
import com.frame.plank.bean.BookSayItemData
import kotlinx.coroutines.flow.FlowCollector

//书籍评论
internal class BookScoreCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<MutableList<BookSayItemData>> {
    override suspend fun emit(value: MutableList<BookSayItemData>) {
        // 评论列表
        val adapter = detail.viewBinding.rvBookScore.adapter

        val bookScoreAdapter = detail.adapter
            if (adapter == null) {
                detail.viewBinding.rvBookScore.adapter = bookScoreAdapter
            }

            // 显示更多评论按钮
            detail.viewBinding.tvMoreBookScore.setVisible(value.size > 3)

            val items = Items()
            // This runs after the size check above because removeAt(0) shrinks the emitted list.
            // With 5 reviews the button shows, review 1 goes into the title and reviews 2 and 3
            // follow; an empty list gives a title holding null.
            val bookSayItemData = if (value.isEmpty()) null else value.removeAt(0)
            items.add(BookScoreTitle(bookSayItemData))
            val list = value.take(2)
            if (list.isNotEmpty()) {
                items.addAll(list)
            }
            bookScoreAdapter.refresh(items)
        }

}
