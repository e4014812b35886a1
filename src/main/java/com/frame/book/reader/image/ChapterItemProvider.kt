/*
 * Chooses a row layout for each entry in the cartoon list. The constructor registers a title
 * provider bound to the list view and an image provider. withLinker then picks one of them per
 * item by its type.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewProvider
import com.dorvilin.ui.adapter.multi.BaseItemProvider

class ChapterItemProvider(view: CartoonRecyclerView) :  MultiItemViewProvider<Any>() {
    init {
        with(CartoonItemTitleProvider(view))
        with(CartoonItemImageProvider())
    }

    override fun withLinker(data: Any?): Class<out BaseItemProvider<*>>? {
        // An entry that is not a CartoonItem throws here, while a null entry or an unknown type
        // returns null.
        val item = data as CartoonItem?
        // type 1 is a chapter title row, type 2 an image row
        return when {
            item?.type == 1 -> {
                CartoonItemTitleProvider::class.java
            }
            item?.type == 2 -> {
                CartoonItemImageProvider::class.java
            }
            else -> {
                null
            }
        }
    }
}
