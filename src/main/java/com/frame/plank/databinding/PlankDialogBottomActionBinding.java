/*
 * Binds the plank_dialog_bottom_action layout, which holds a title TextView and a RecyclerView of
 * items. inflate creates the view tree and hands it to bind, which resolves both children by ID
 * and throws if either is absent. Only bind calls the private constructor.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;

public final  class PlankDialogBottomActionBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private PlankDialogBottomActionBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.rvItems = recyclerView;
        this.tvTitle = textView;
    }

    @NonNull
    public static PlankDialogBottomActionBinding bind(@NonNull View view) {
        // i starts at rvItems and is set to tvTitle only after the list was found, so the
        // exception names the first view missing in lookup order.
        int i = R.id.rvItems;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvItems);
        if (recyclerView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (textView != null) {
                return new PlankDialogBottomActionBinding((FrameLayout) view, recyclerView, textView);
            }
            i = R.id.tvTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogBottomActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogBottomActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets the parent supply layout params. The view
        // is attached by hand only when z is true, and z true with a null parent makes addView
        // throw.
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_bottom_action, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
