/*
 * Binds one test result row: a 1-based index before the URL, and a message saying whether the
 * row's bean holds a valid book.
 */
package com.frame.book.crawl

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemTestWebBookBinding

class TestWebBookItemProvider : ItemViewBindingProvider<BookItemTestWebBookBinding, Any>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemTestWebBookBinding>,
        bindViewHolder: BookItemTestWebBookBinding,
        item: Any?,
        _pos: Int
    ) {

        val binding = bindViewHolder as BookItemTestWebBookBinding
        // Every item must be a TestWebBookResult, or this cast throws.
        val onlineBookItem = item as TestWebBookResult
        // For example, position 0 is shown as "1." followed by the URL.
        binding.tvUrl.text = "${_pos + 1}.${onlineBookItem.url}"

        // A null bean counts as not found, which shows the 没有找到 message instead of the tap-to-open
        // one.
        val findBook = (onlineBookItem.webBookBean?.validBook()
            ?: false)
        if (findBook)
            binding.tvBook.text = "找到一本书，点击打开"
        else
            binding.tvBook.text = "没有找到！"
    }
}
