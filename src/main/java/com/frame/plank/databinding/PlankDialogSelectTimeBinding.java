/*
 * Binds the plank_dialog_select_time layout: two SingleWheelView wheels named for hour and minute,
 * plus cancel and sure TextViews, under a LinearLayout root. inflate builds the tree, and bind
 * checks the four children in order. It either throws for the first missing one or creates the
 * binding through the private constructor.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;
import com.frame.plank.widget.SingleWheelView;

public final  class PlankDialogSelectTimeBinding implements ViewBinding {

    /**
     * Both wheels are the same SingleWheelView type, so only the ID tells the hour wheel from the
     * minute wheel.
     */
    @NonNull
    public final SingleWheelView hourWheel;
    @NonNull
    public final SingleWheelView minWheel;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSure;

    private PlankDialogSelectTimeBinding(@NonNull LinearLayout linearLayout, @NonNull SingleWheelView singleWheelView, @NonNull SingleWheelView singleWheelView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.hourWheel = singleWheelView;
        this.minWheel = singleWheelView2;
        this.tvCancel = textView;
        this.tvSure = textView2;
    }

    @NonNull
    public static PlankDialogSelectTimeBinding bind(@NonNull View view) {
        // Starting at hourWheel, i is reassigned in the else branches to minWheel, tvCancel or
        // tvSure. For example, a missing tvCancel with both wheels present reports tvCancel.
        int i = R.id.hourWheel;
        SingleWheelView singleWheelView = (SingleWheelView) ViewBindings.findChildViewById(view, R.id.hourWheel);
        if (singleWheelView != null) {
            SingleWheelView singleWheelView2 = (SingleWheelView) ViewBindings.findChildViewById(view, R.id.minWheel);
            if (singleWheelView2 != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSure);
                    if (textView2 != null) {
                        return new PlankDialogSelectTimeBinding((LinearLayout) view, singleWheelView, singleWheelView2, textView, textView2);
                    }
                    i = R.id.tvSure;
                } else {
                    i = R.id.tvCancel;
                }
            } else {
                i = R.id.minWheel;
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of i
        // rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankDialogSelectTimeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankDialogSelectTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, is passed only for layout params. z true attaches the view through
        // addView and requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.plank_dialog_select_time, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
