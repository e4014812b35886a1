/*
 * Binds source-choice rows and keeps the chosen source ids in selectionSourceIds, a list shared by
 * the click path and convert. handleItemClick adds or removes the tapped item's sourceMainId and
 * then refreshes the whole adapter. The visible rows are then re-bound, and convert marks a row
 * selected when its id is in the list.
 */
package com.frame.book.page.search.provider

import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemSearchSelectSourceBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2

class SearchSelectSourceProvider : ItemViewBindingProviderV2<BookItemSearchSelectSourceBinding, SearchSourceInfo>() {

    //选择的内容
    var selectionSourceIds: MutableList<String> = ArrayList()

    init {
        // Tapping toggles membership by sourceMainId; the list never holds the same id twice
        // through this path.
        // The tap goes through find's merged DetailCommentListener (its source selection role).
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(com.book.find.page.detail.DetailCommentListener(this) as com.dorvilin.ui.adapter.multi.OnItemClickListener<SearchSourceInfo>)
    }

    companion object {
        @JvmStatic
        fun handleItemClick(provider: SearchSelectSourceProvider, position: Int, item: SearchSourceInfo) = with(provider) {
            // contains and remove use string equality, so items that share a sourceMainId toggle
            // and show together; for example, tapping either of two rows with id "a" selects both.
            val isSelect = selectionSourceIds.contains(item.sourceMainId)
            val id = item.sourceMainId
            if (isSelect) {
                selectionSourceIds.remove(id)
            } else {
                selectionSourceIds.add(id)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun convert(holder: MultiItemViewBindingHolder<BookItemSearchSelectSourceBinding>?, viewBinding: BookItemSearchSelectSourceBinding, item: SearchSourceInfo, position: Int) {
        val isSelect = selectionSourceIds.contains(item.sourceMainId)
        viewBinding.root.isSelected = isSelect
        viewBinding.tvSourceName.isSelected = isSelect
        viewBinding.tvSourceName.text = item.name
    }

}
