/*
 * Binds the book cover views inside a parent. Unlike the other bindings here, inflate adds the
 * layout's children straight into a required parent, and bind then searches that parent. The root
 * held is therefore the view passed to bind, not a view created from the layout. bind checks five
 * children in a fixed order and stops at the first missing one.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;
import com.google.android.material.internal.BaselineLayout;

import java.util.Objects;

public final  class PlankBookCoverBinding implements ViewBinding {

    @NonNull
    public final BaselineLayout blShade;
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llCover;

    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvName;

    private PlankBookCoverBinding(@NonNull View view, @NonNull BaselineLayout baselineLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.blShade = baselineLayout;
        this.ivCover = imageView;
        this.llCover = linearLayout;
        this.tvAuthor = textView;
        this.tvName = textView2;
    }

    @NonNull
    public static PlankBookCoverBinding bind(@NonNull View view) {
        // i is moved to each ID just before its lookup, so when a lookup returns null the throw
        // below names exactly that view. For example, finding blShade and ivCover but not llCover
        // reports llCover.
        int i = R.id.blShade;
        BaselineLayout baselineLayout = (BaselineLayout) ViewBindings.findChildViewById(view, R.id.blShade);
        if (baselineLayout != null) {
            i = R.id.ivCover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCover);
            if (imageView != null) {
                i = R.id.llCover;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCover);
                if (linearLayout != null) {
                    i = R.id.tvAuthor;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvAuthor);
                    if (textView != null) {
                        i = R.id.tvName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                        if (textView2 != null) {
                            // The root view is kept uncast, since bind may receive whatever parent
                            // the caller passed to inflate.
                            return new PlankBookCoverBinding(view, baselineLayout, imageView, linearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankBookCoverBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is required because inflating with a non-null root attaches the children to
        // it, and bind then searches that parent. A null parent fails here with a message naming
        // it.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.plank_book_cover, viewGroup);
        return bind(viewGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
