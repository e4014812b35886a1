package com.frame.fengshen.fragment.bookdetail

import androidx.recyclerview.widget.LinearLayoutManager
import viewext.show
import com.dorvilin.base.ext.primary
import com.frame.plank.extend.setupMultiTypeAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 推荐书籍
 */
internal class RecommendBooksCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<List<BookDetail>> {
    /**
     * The card is shown on every emission, even when the list is empty.
     */
    override suspend fun emit(value: List<BookDetail>) {
        detail.viewBinding.cardRecommendBook.show()
        // The horizontal list is rebuilt with the full item list on each emission, so earlier
        // items are not kept.
        detail.viewBinding.rvRecommendBook.setupMultiTypeAdapter(
            items = value.primary(),
            layoutManager = LinearLayoutManager(detail.commonActivity, LinearLayoutManager.HORIZONTAL, false),
            result = RegisterProviderAction
        )
    }
}
