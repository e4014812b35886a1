/*
 * Adapter-setup lambda that registers a new PageStyleItemProvider of the selector for PageStyle
 * items. Clicks on those items go to an ItemSelectedHandler built from the selector and 2.
 */
package com.frame.book.reader.dialog

import com.book.find.page.home.ItemSelectedHandler
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.pageStyle.PageStyle

/**
 * 为 PageStyleSelector 的列表注册 PageStyle 的 ViewProvider.
 */
internal class PageStyleRegisterLambda(private val selector: PageStyleSelector) : (MultiTypeAdapter<Any>) -> Unit {
    override fun invoke(it: MultiTypeAdapter<Any>) {
        it.register(
            PageStyle::class.java,
            selector.PageStyleItemProvider().setOnItemClickListener(ItemSelectedHandler(selector, 2) as OnItemClickListener<PageStyle>)
        )
    }
}
