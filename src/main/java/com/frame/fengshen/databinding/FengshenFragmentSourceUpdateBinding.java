/*
 * Exposes six views of the fengshen_fragment_source_update layout under a FrameLayout root: two
 * LinearLayouts, a SwipeRecyclerView, a SmartRefreshLayout and two TextViews. Both inflate
 * overloads end in bind, which looks up the six ids one by one and throws at the first gap. Only a
 * complete set reaches the private constructor. The returned object keeps those references, and
 * getRoot gives back the root view that bind received.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Every public field is final and non-null once construction finishes, so callers need no null
 * checks on them.
 */
public final class FengshenFragmentSourceUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottomAction;

  /**
   * Holds a LinearLayout found by id. It is a different object from the FrameLayout that getRoot
   * returns, since the two types differ.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDisableUpdate;

  @NonNull
  public final TextView tvEnableUpdate;

  private FengshenFragmentSourceUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBottomAction, @NonNull LinearLayout llRoot,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvDisableUpdate, @NonNull TextView tvEnableUpdate) {
    this.rootView = rootView;
    this.llBottomAction = llBottomAction;
    this.llRoot = llRoot;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvDisableUpdate = tvDisableUpdate;
    this.tvEnableUpdate = tvEnableUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static FengshenFragmentSourceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenFragmentSourceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_fragment_source_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenFragmentSourceUpdateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Checks run in this order: llBottomAction, llRoot, rvItems, swipeRefresh, tvDisableUpdate,
    // tvEnableUpdate. For example, if only the last two are missing, the message names
    // tvDisableUpdate.
    missingId: {
      id = R.id.llBottomAction;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      id = R.id.tvDisableUpdate;
      TextView tvDisableUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableUpdate == null) {
        break missingId;
      }

      id = R.id.tvEnableUpdate;
      TextView tvEnableUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableUpdate == null) {
        break missingId;
      }

      return new FengshenFragmentSourceUpdateBinding((FrameLayout) rootView, llBottomAction, llRoot,
          rvItems, swipeRefresh, tvDisableUpdate, tvEnableUpdate);
    }
    // This line is reached only by a break, so id is always assigned before it is read here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
