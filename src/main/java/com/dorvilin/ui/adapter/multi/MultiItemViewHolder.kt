/*
 * Holds a row made by SimpleItemViewProvider and lets convert reach child views by id. getView
 * caches each lookup in a SparseArray keyed by id, so binding a recycled row again skips repeated
 * findViewById searches. The text, image and setText helpers all go through getView, and setText
 * returns the holder so that calls chain.
 */
package com.dorvilin.ui.adapter.multi

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a layout-based [ItemViewProvider]: finds the row's child views by id (kept after the first
 * lookup) and sets their text.
 */
open class MultiItemViewHolder(
  @JvmField val mItemView: View,
  @JvmField val mInflater: LayoutInflater
) : RecyclerView.ViewHolder(mItemView) {

  private val views = SparseArray<View>()

  /** The row's own view. */
  val layoutView: View
    get() = mItemView

  /**
   * The JVM name is changed because the layoutView property's getter is already getLayoutView() on
   * the JVM, and the two would clash.
   */
  @JvmName("getLayoutViewAs")
  @Suppress("UNCHECKED_CAST")
  fun <V : View> getLayoutView(): V = mItemView as V

  @Suppress("UNCHECKED_CAST")
  fun <V : View> getView(id: Int): V {
    var view = views.get(id)
    if (view == null) {
      view = mItemView.findViewById(id)
      views.put(id, view)
    }
    return view as V
  }

  fun getTextView(id: Int): TextView = getView(id)

  fun getImageView(id: Int): ImageView = getView(id)

  fun setText(id: Int, text: CharSequence?): MultiItemViewHolder {
    getTextView(id).text = text
    return this
  }
}
