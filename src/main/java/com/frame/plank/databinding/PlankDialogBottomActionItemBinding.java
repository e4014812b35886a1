/*
 * Binds the plank_dialog_bottom_action_item layout: an icon, a text and a dot view under a
 * LinearLayout root. inflate builds the view tree, and bind resolves the three children in order,
 * failing with a NullPointerException that names the first one not found.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;

public final  class PlankDialogBottomActionItemBinding implements ViewBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;
    @NonNull
    public final View vDot;

    private PlankDialogBottomActionItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View view) {
        this.rootView = linearLayout;
        this.ivIcon = imageView;
        this.tvText = textView;
        this.vDot = view;
    }

    @NonNull
    public static PlankDialogBottomActionItemBinding bind(@NonNull View view) {
        // The reported ID follows the nested checks. A missing icon keeps ivIcon. A found icon
        // with a missing text sets tvText in the else branch. A missing dot after both were found
        // sets vDot.
        int i = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvText);
            if (textView != null) {
                // The dot is bound as a plain View, so any view type with that ID is accepted.
                View dotView = ViewBindings.findChildViewById(view, R.id.vDot);
                if (dotView != null) {
                    return new PlankDialogBottomActionItemBinding((LinearLayout) view, imageView, textView, dotView);
                }
                i = R.id.vDot;
            } else {
                i = R.id.tvText;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogBottomActionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout params declared on the XML root are not applied and the view
        // is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogBottomActionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_bottom_action_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
