/*
 * Binds one suggestion row: it tints the search icon with the h3 text color and shows the word.
 * Tapping the row passes that word to the owning ActivitySearch's searchKey.
 */
package com.frame.book.page.search.provider

import androidx.core.content.ContextCompat
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookSearchThinkBinding
import com.frame.book.page.search.ActivitySearch
import com.frame.plank.R
import viewext.click

class BookSearchThinkProvider(val activity: ActivitySearch) :
    ItemViewBindingProvider<BookItemBookSearchThinkBinding, BookSearchThinkData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookSearchThinkBinding>?,
        viewBinding: BookItemBookSearchThinkBinding,
        item: BookSearchThinkData,
        position: Int
    ) {
        viewBinding.ivSearchIcon.setColorFilter(ContextCompat.getColor(activity, R.color.plank_app_text_h3_color))

        viewBinding.tvName.text = item.key

        // The click is set again on every bind, so a tap on a recycled row uses this item's key.
        viewBinding.root.click {
            activity.searchKey(item.key)
        }
    }

}
