/*
 * Binds the plank_dialog_file_picker layout: two RecyclerViews, a Toolbar and a TextView under a
 * LinearLayout root. inflate produces the view tree and passes it to bind, which looks up the four
 * children by ID in a fixed order and builds the binding only when all of them are present.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;

public final  class PlankDialogFilePickerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final RecyclerView rvPath;
    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvEmpty;

    private PlankDialogFilePickerBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull Toolbar toolbar, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.rvFile = recyclerView;
        this.rvPath = recyclerView2;
        this.toolBar = toolbar;
        this.tvEmpty = textView;
    }

    @NonNull
    public static PlankDialogFilePickerBinding bind(@NonNull View view) {
        // Only rvFile's ID is set up front. The others are assigned in the else branches and after
        // the last check, so each failure reports the view whose lookup returned null. For
        // example, rvFile and rvPath found but no toolBar reports toolBar.
        int i = R.id.rvFile;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvFile);
        if (recyclerView != null) {
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvPath);
            if (recyclerView2 != null) {
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolBar);
                if (toolbar != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmpty);
                    if (textView != null) {
                        // The root is cast to LinearLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        return new PlankDialogFilePickerBinding((LinearLayout) view, recyclerView, recyclerView2, toolbar, textView);
                    }
                    i = R.id.tvEmpty;
                } else {
                    i = R.id.toolBar;
                }
            } else {
                i = R.id.rvPath;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogFilePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout params declared on the XML root are not applied. Use the
        // three-argument form to get them from a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogFilePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches the layout itself. Attachment happens only through addView
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_file_picker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
