/*
 * Wraps the fengshen_layout_source_input layout, a LinearLayout root with one ImageView and two
 * TextViews, behind typed final fields. inflate builds the views and defers to bind, which must
 * find all three child ids before the private constructor runs, so callers never see a null field.
 * The first absent id ends binding with a NullPointerException that carries its resource name.
 */
package com.frame.fengshen.databinding;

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

import com.frame.fengshen.R;

public final class FengshenLayoutSourceInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAbout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    private FengshenLayoutSourceInputBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView ivAbout, @NonNull TextView tvContent,
                                             @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAbout = ivAbout;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FengshenLayoutSourceInputBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is created without parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FengshenLayoutSourceInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater; a true flag with
        // a null parent fails at that call.
        View root = inflater.inflate(R.layout.fengshen_layout_source_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FengshenLayoutSourceInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Lookups run in this order and id is overwritten each time, so the thrown message
            // names only the first missing view, not all of them.
            id = R.id.ivAbout;
            ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
            if (ivAbout == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must really be a LinearLayout for this cast to succeed, matching the return
            // type of getRoot.
            return new FengshenLayoutSourceInputBinding((LinearLayout) rootView, ivAbout, tvContent,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
