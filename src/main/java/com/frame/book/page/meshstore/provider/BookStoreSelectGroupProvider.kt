/*
 * Binds only the name text; the row holds no selection state, so a reused row needs no reset.
 */
package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookStoreSelectGroupBinding
import com.frame.plank.bean.BookStoreGroupData

/**
 * One shelf group in the move-to-group dialog, shown by its name; the click goes to the item
 * click listener the dialog sets.
 */
class BookStoreSelectGroupProvider :
    ItemViewBindingProvider<BookItemBookStoreSelectGroupBinding, BookStoreGroupData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookStoreSelectGroupBinding>?,
        viewBinding: BookItemBookStoreSelectGroupBinding,
        item: BookStoreGroupData,
        position: Int
    ) {
        // If groupName is null, the TextView shows empty text.
        viewBinding.tvTitle.text = item.groupName
    }
}
