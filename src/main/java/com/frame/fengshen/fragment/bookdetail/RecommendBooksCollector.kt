/*
 * Shows the recommendation card and rebuilds the recommendation list as a horizontal multi-type
 * list, registering item providers through RegisterProviderAction.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.recyclerview.widget.LinearLayoutManager
import viewext.show
import com.dorvilin.base.ext.primary
import com.frame.plank.extend.setupMultiTypeAdapter
import kotlinx.coroutines.flow.FlowCollector
import com.frame.fengshen.bean.BookDetailData

/**
 * 推荐书籍
 */
internal class RecommendBooksCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<List<BookDetailData>> {
    override suspend fun emit(value: List<BookDetailData>) {
        detail.viewBinding.cardRecommendBook.show()
        // The card is shown before this call and regardless of list size, so an empty emission
        // still reveals it.
        detail.viewBinding.rvRecommendBook.setupMultiTypeAdapter(
            list = value.primary(),
            manager = LinearLayoutManager(detail.commonActivity, LinearLayoutManager.HORIZONTAL, false),
            registerCallback = RegisterProviderAction
        )
    }
}
