/*
 * Binds a LinearLayout-rooted layout to three children: a tab row, a SwipeRecyclerView for items
 * and a SmartRefreshLayout. inflate creates the tree and passes it to bind. bind looks up the
 * three children in a fixed order and builds the object only when all are found. On the first
 * missing child it throws with that child's resource name.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FengshenFragmentGroupSourceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FengshenFragmentGroupSourceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabs, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.llTabs = llTabs;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentGroupSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentGroupSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root for bind; attaching afterwards needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fengshen_fragment_group_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentGroupSourceListBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so a failure reports the right child.
    int id;
    missingId: {
      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      // Looked up second, so if llTabs is missing the error names llTabs and this lookup never
      // runs.
      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FengshenFragmentGroupSourceListBinding((LinearLayout) rootView, llTabs, rvItems,
          swipeRefresh);
    }
    // Gives the full resource name, e.g. one ending in "id/swipeRefresh" when only that child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
