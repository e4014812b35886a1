/*
 * Makes list rows from a view built in code or from a layout, and fills them through convert.
 * onCreateViewHolder prefers getItemView and inflates itemLayoutId only when that returns null,
 * then wraps the view in a MultiItemViewHolder. onBindViewHolder casts the holder back and calls
 * convert.
 */
package com.dorvilin.ui.adapter.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Item provider whose row is a layout resource ([itemLayoutId]) or a view made in code ([getItemView]);
 * [convert] fills the row through a [MultiItemViewHolder].
 */
abstract class SimpleItemViewProvider<T> : BaseItemProvider<T>() {

  abstract val itemLayoutId: Int

  /** A row made in code; null means the row is inflated from [itemLayoutId]. */
  open fun getItemView(context: Context): View? = null

  abstract fun convert(holder: MultiItemViewHolder, item: T, position: Int)

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    // The layout is inflated with attach false so that RecyclerView adds the row itself.
    // itemLayoutId is read only on the fallback path.
    val view = getItemView(parent.context) ?: inflater.inflate(itemLayoutId, parent, false)
    return MultiItemViewHolder(view, inflater)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int) {
    convert(holder as MultiItemViewHolder, item, position)
  }
}
