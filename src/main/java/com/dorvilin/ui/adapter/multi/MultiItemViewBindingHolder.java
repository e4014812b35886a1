/*
 * Holds one row made by ItemViewBindingProvider. The binding's root becomes the ViewHolder's item
 * view, and mItemView holds that root again, so itemView, mItemView and viewBinding.getRoot() are
 * all one view.
 */
package com.dorvilin.ui.adapter.multi;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder of an {@link ItemViewBindingProvider}: the row's view binding, its root view and the
 * inflater the row was made with (for rows that inflate child views while binding).
 */
public class MultiItemViewBindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public final VB viewBinding;
    public final View mItemView;
    public final LayoutInflater mInflater;

    public MultiItemViewBindingHolder(VB viewBinding, LayoutInflater inflater) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
        this.mItemView = viewBinding.getRoot();
        this.mInflater = inflater;
    }

    /**
     * Returns the same object as the public viewBinding field, for callers that use a getter.
     */
    public VB getViewBinding() {
        return viewBinding;
    }
}
