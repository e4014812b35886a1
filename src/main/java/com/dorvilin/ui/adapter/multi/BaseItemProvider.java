/*
 * Subclasses supply holder creation and binding for one item type. The two listener setters return
 * this, so they chain at registration, and either listener may stay null.
 */
package com.dorvilin.ui.adapter.multi;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What every item provider of a {@link MultiTypeAdapter} does: make a row for its item type and bind an
 * item into it. The adapter sets itself as {@link #mAdapter} when the provider is registered, and wires
 * the row's click and long-press to the listeners set here.
 */
public abstract class BaseItemProvider<T> {

    /**
     * Public so the adapter can set it on registration; it is null before then.
     */
    public MultiTypeAdapter<?> mAdapter;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * A new listener replaces the old one; null removes it.
     */
    public BaseItemProvider<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        return this;
    }

    public BaseItemProvider<T> setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /** Called when the adapter is detached from its RecyclerView. */
    public void onDestroy() {
    }
}
