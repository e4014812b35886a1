/*
 * MultiTypeAdapter calls it with the row's position at tap time.
 */
package com.dorvilin.ui.adapter.multi;

/**
 * Called when a list row is tapped, with the row's adapter position and its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
