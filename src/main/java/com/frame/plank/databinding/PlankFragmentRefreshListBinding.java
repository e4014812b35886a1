/*
 * Typed handle on the plain list screen's views: the FrameLayout root, the SwipeRecyclerView and
 * the SmartRefreshLayout. Every path through inflate ends in bind. bind looks up rvItems and then
 * swipeRefresh, and throws a NullPointerException with the resource name of the first one it fails
 * to find.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.frame.plank.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binding for plank_fragment_refresh_list: a refresh layout around the list of a refreshable list screen.
 */
public final class PlankFragmentRefreshListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SwipeRecyclerView rvItems;
    @NonNull
    public final SmartRefreshLayout swipeRefresh;

    /**
     * Reached only from bind, once both lookups have succeeded.
     */
    private PlankFragmentRefreshListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.rvItems = rvItems;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static PlankFragmentRefreshListBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw, with id still
        // naming that view.
        missingId: {
            id = R.id.rvItems;
            SwipeRecyclerView rvItems = (SwipeRecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvItems == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // Casting the given view to FrameLayout fails for a layout with another root type.
            return new PlankFragmentRefreshListBinding((FrameLayout) view, rvItems, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PlankFragmentRefreshListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlankFragmentRefreshListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing attach false keeps the parent's layout params without adding the view. The
        // explicit addView below does the adding, and a null parent with true would fail there.
        View root = layoutInflater.inflate(R.layout.plank_fragment_refresh_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
