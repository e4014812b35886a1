/*
 * Gives typed access to the single-tip dialog's views. Callers use either inflate overload or bind
 * an already inflated view. bind looks up the four children by id in a fixed order. It either
 * returns a binding holding them with the LinearLayout root, or throws naming the first view it
 * could not find. The binding keeps no other state.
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
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.R;

/**
 * Binding for plank_dialog_single_tip: the single-button tip dialog with title, close icon, message and button.
 */
public final class PlankDialogSingleTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundButton rbClose;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private PlankDialogSingleTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RoundButton rbClose, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rbClose = rbClose;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PlankDialogSingleTipBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view, and the
        // exception message reports that id.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rbClose;
            RoundButton rbClose = (RoundButton) ViewBindings.findChildViewById(view, id);
            if (rbClose == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a view of another type fails with a
            // ClassCastException.
            return new PlankDialogSingleTipBinding((LinearLayout) view, ivClose, rbClose, tvMessage, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PlankDialogSingleTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlankDialogSingleTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. The view is added
        // to the parent below, and only when asked.
        View root = layoutInflater.inflate(R.layout.plank_dialog_single_tip, viewGroup, false);
        // When attachToParent is true the parent must be non-null. The one-argument inflate passes
        // null with false.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
