/*
 * Binds the views of the plank_activity_web layout. inflate builds the view tree, bind looks up
 * the progress bar and the web view by ID under the root, and the private constructor keeps the
 * three references together. Every instance comes from bind, so a binding exists only when both
 * children were found.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.plank.R;
import com.frame.plank.web.PlankWebView;

public final  class PlankActivityWebBinding implements ViewBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlankWebView webView;

    private PlankActivityWebBinding(@NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar, @NonNull PlankWebView plankWebView) {
        this.rootView = frameLayout;
        this.progressBar = progressBar;
        this.webView = plankWebView;
    }

    @NonNull
    public static PlankActivityWebBinding bind(@NonNull View view) {
        // i holds the ID reported if a lookup fails. It starts at progressBar and switches to
        // webView only once the progress bar was found, so a missing web view names webView in the
        // exception.
        int i = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            PlankWebView plankWebView = (PlankWebView) ViewBindings.findChildViewById(view, R.id.webView);
            if (plankWebView != null) {
                // The root is cast to FrameLayout, so a layout whose root is another type fails
                // here with ClassCastException.
                return new PlankActivityWebBinding((FrameLayout) view, progressBar, plankWebView);
            }
            i = R.id.webView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlankActivityWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlankActivityWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.plank_activity_web, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
