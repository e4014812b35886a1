/*
 * Base for banner pages: subclasses make a page view and bind one item into it, and the items are
 * copied at construction, so later changes to the caller's list do not reach the banner.
 */
package com.frame.plank.widget.banner

import android.content.Context
import android.view.View
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder

/**
 * A banner's pages: holds the items, makes each page's view and binds an item into it
 * (SimpleBookBannerAdapter fills these in for image pages).
 */
abstract class BookBannerAdapter<T>(list: List<T>) {

    constructor() : this(emptyList())

    protected val items: MutableList<T> = ArrayList(list)

    abstract fun bindItem(holder: MultiItemViewHolder, item: T, position: Int)

    /** Index of the page shown first. */
    open fun getFirstIndex(): Int = 0

    abstract fun createView(context: Context): View
}
