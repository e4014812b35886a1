/*
 * Binds a layout whose only view is its root TextView, so there are no child lookups. bind wraps
 * the given view after a null check, and the inflate overloads inflate the layout, attach it when
 * asked, and bind it.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.book.find.R;

public final class FindTabBestRecommendBookBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FindTabBestRecommendBookBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static FindTabBestRecommendBookBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView; a non-null view that
        // is not a TextView fails the cast with ClassCastException.
        if (view != null) {
            return new FindTabBestRecommendBookBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FindTabBestRecommendBookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FindTabBestRecommendBookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params; with z true, viewGroup must be non-null, as
        // addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.find_tab_best_recommend_book, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
