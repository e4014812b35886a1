/*
 * Gives typed access to the eight named views of the fengshen_titlebar_source layout under a
 * LinearLayout root. These are an EditText, a RoundButton, a FrameLayout, a BaselineLayout, two
 * ImageViews, a LinearLayout and a plain View. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly on a tree that is already
 * inflated. bind calls the private constructor only after all eight ids are found, so every field
 * is non-null for the instance's lifetime; the first id not found aborts with a
 * NullPointerException naming it.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.google.android.material.internal.BaselineLayout;

public final class FengshenTitlebarSourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaselineLayout endViewEmpty;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flUpdate;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGengDuo;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RoundButton rbUpdate;

    @NonNull
    public final View viewEmpty;

    private FengshenTitlebarSourceBinding(@NonNull LinearLayout rootView,
                                          @NonNull BaselineLayout endViewEmpty, @NonNull EditText etSearch,
                                          @NonNull FrameLayout flUpdate, @NonNull ImageView ivBack,
                                          @NonNull ImageView ivGengDuo, @NonNull LinearLayout llTitle,
                                          @NonNull RoundButton rbUpdate, @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.endViewEmpty = endViewEmpty;
        this.etSearch = etSearch;
        this.flUpdate = flUpdate;
        this.ivBack = ivBack;
        this.ivGengDuo = ivGengDuo;
        this.llTitle = llTitle;
        this.rbUpdate = rbUpdate;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FengshenTitlebarSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller then has to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FengshenTitlebarSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root for that container
        // while still returning the root itself; addView then attaches it when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fengshen_titlebar_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FengshenTitlebarSourceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Checks run in declaration order from endViewEmpty to view_empty, and id is
            // reassigned before each one. A layout that has endViewEmpty but lacks etSearch
            // therefore throws naming etSearch, even if later views are also absent.
            id = R.id.endViewEmpty;
            // The generic lookup casts on assignment, so a view with this id but of another class
            // throws ClassCastException rather than taking the null path.
            BaselineLayout endViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (endViewEmpty == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.flUpdate;
            FrameLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
            if (flUpdate == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivGengDuo;
            ImageView ivGengDuo = ViewBindings.findChildViewById(rootView, id);
            if (ivGengDuo == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rbUpdate;
            RoundButton rbUpdate = ViewBindings.findChildViewById(rootView, id);
            if (rbUpdate == null) {
                break missingId;
            }

            // Unlike the camel-case ids above, the layout id here is view_empty, and it feeds the
            // viewEmpty field.
            id = R.id.view_empty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the root cast assumes a LinearLayout.
            return new FengshenTitlebarSourceBinding((LinearLayout) rootView, endViewEmpty, etSearch,
                    flUpdate, ivBack, ivGengDuo, llTitle, rbUpdate, viewEmpty);
        }
        // The message uses the resource name rather than the raw integer, so the missing view can
        // be identified in a stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
