/*
 * Binds the plank_dialog_single_select layout: a title TextView and a RecyclerView of items under
 * a LinearLayout root. inflate creates the tree, and bind resolves both children, throwing a
 * NullPointerException that names the first one missing.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;

public final  class PlankDialogSingleSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView tvTitle;

    private PlankDialogSingleSelectBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.rvItems = recyclerView;
        this.tvTitle = textView;
    }

    @NonNull
    public static PlankDialogSingleSelectBinding bind(@NonNull View view) {
        // i is the ID to report. It stays rvItems when the list is missing and becomes tvTitle
        // only when the list was found but the title was not.
        int i = R.id.rvItems;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvItems);
        if (recyclerView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (textView != null) {
                // Casting the root to LinearLayout assumes the layout's root type, so another root
                // type throws ClassCastException here.
                return new PlankDialogSingleSelectBinding((LinearLayout) view, recyclerView, textView);
            }
            i = R.id.tvTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogSingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogSingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_single_select, viewGroup, false);
        // z asks for the inflated view to be attached to viewGroup. Since inflate passed false,
        // this addView is the only attachment.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
