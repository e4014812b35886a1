/*
 * Row binder for title rows in a multi-type detail list. The adapter hands it a DetailTitleData
 * and that row's binding, and it copies the title into the row's one text view.
 */
package com.book.find.page.detail

import com.book.find.databinding.FindItemDetailTitleBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder

/**
 * Shows a [DetailTitleData] row.
 */
class DetailTitleProvider : ItemViewBindingProvider<FindItemDetailTitleBinding, DetailTitleData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemDetailTitleBinding>,
        viewBinding: FindItemDetailTitleBinding,
        item: DetailTitleData,
        position: Int
    ) {
        viewBinding.tvTitle.text = item.title
    }
}
