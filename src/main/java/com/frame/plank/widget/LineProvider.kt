/*
 * Spacer rows need no layout resource: each row is a bare View built in code, and binding sets its
 * height from the item.
 */
package com.frame.plank.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewHolder

/**
 * Draws a [LineItem]: an empty row as tall as the item asks, across the list's width.
 */
class LineProvider : ItemViewProvider<LineItem>() {

    override val itemLayoutId: Int = 0

    override fun getItemView(context: Context): View = View(context)

    override fun convert(holder: MultiItemViewHolder, item: LineItem, position: Int) {
        // Set on every bind because a recycled row may have held an item of another height.
        holder.layoutView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
    }
}
