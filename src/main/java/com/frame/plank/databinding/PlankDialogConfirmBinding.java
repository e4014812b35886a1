/*
 * Binds the plank_dialog_confirm layout: a CardView, a title, a message and two RoundButton
 * controls under a FrameLayout root. inflate builds the tree, bind resolves all five children by
 * ID in a fixed order, and the private constructor stores them. Callers get either a complete
 * binding or an exception.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.R;

public final  class PlankDialogConfirmBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final RoundButton rbCancel;
    @NonNull
    private final FrameLayout rootView;
    /**
     * The confirm control is a RoundButton even though its field and ID use the tv prefix.
     */
    @NonNull
    public final RoundButton tvConfirm;

    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    private PlankDialogConfirmBinding(@NonNull FrameLayout frameLayout, @NonNull CardView cardView2, @NonNull RoundButton roundButton, @NonNull RoundButton roundButton2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.cardView = cardView2;
        this.rbCancel = roundButton;
        this.tvConfirm = roundButton2;
        this.tvMessage = textView;
        this.tvTitle = textView2;
    }

    @NonNull
    public static PlankDialogConfirmBinding bind(@NonNull View view) {
        // Each lookup first moves i to its own ID, so the exception names the view that failed.
        // For example, with cardView, rbCancel and tvConfirm found but tvMessage absent, i is
        // tvMessage when the chain falls through.
        int i = R.id.cardView;
        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.cardView);
        if (cardView2 != null) {
            i = R.id.rbCancel;
            RoundButton roundButton = (RoundButton) ViewBindings.findChildViewById(view, R.id.rbCancel);
            if (roundButton != null) {
                i = R.id.tvConfirm;
                RoundButton roundButton2 = (RoundButton) ViewBindings.findChildViewById(view, R.id.tvConfirm);
                if (roundButton2 != null) {
                    i = R.id.tvMessage;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                    if (textView != null) {
                        i = R.id.tvTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (textView2 != null) {
                            return new PlankDialogConfirmBinding((FrameLayout) view, cardView2, roundButton, roundButton2, textView, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message. Reaching
        // here means one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params. addView runs only when
        // z is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_confirm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
