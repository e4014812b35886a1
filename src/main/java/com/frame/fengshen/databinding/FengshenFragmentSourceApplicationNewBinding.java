/*
 * Gives typed access to the views of the fengshen_fragment_source_application_new layout. Both
 * inflate overloads build the view tree and call bind. bind looks up a LinearLayout, a
 * SwipeRecyclerView and a SmartRefreshLayout by id and stores them, with the LinearLayout root, in
 * final fields set once.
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

public final class FengshenFragmentSourceApplicationNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSourceTypeTabs;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field ever
   * holds null.
   */
  private FengshenFragmentSourceApplicationNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSourceTypeTabs, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.llSourceTypeTabs = llSourceTypeTabs;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenFragmentSourceApplicationNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSourceApplicationNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, and parent, if given, still shapes its
    // layout params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fengshen_fragment_source_application_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceApplicationNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The three lookups run in this order. With both rvItems and swipeRefresh missing, id stops
      // at R.id.rvItems and only rvItems is named.
      id = R.id.llSourceTypeTabs;
      LinearLayout llSourceTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (llSourceTypeTabs == null) {
        break missingId;
      }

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

      // The layout's top element must be a LinearLayout; any other type throws ClassCastException
      // here, after all three lookups have passed.
      return new FengshenFragmentSourceApplicationNewBinding((LinearLayout) rootView,
          llSourceTypeTabs, rvItems, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
