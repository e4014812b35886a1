/*
 * MultiTypeAdapter calls it on a long press, and the press counts as handled whatever the listener
 * does.
 */
package com.dorvilin.ui.adapter.multi;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Called when a list row is long-pressed, with the row's holder, adapter position and item.
 */
public interface OnItemLongClickListener<T> {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, T item);
}
