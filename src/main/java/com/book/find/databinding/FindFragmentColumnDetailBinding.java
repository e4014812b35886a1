/*
 * Binds the find_fragment_column_detail layout, with a FrameLayout root, to seven views: a title
 * FrameLayout, two ImageViews, a LinearLayout, a SwipeRecyclerView, a SmartRefreshLayout and a
 * BaselineLayout. inflate loads the layout and passes its root to bind. bind resolves the ids in
 * order and throws a NullPointerException with the resource name of the first one missing. Every
 * lookup is cast to its field's type, so the layout's widget classes must match these
 * declarations.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.google.android.material.internal.BaselineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FindFragmentColumnDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id below the root, separate from rootView despite the shared type.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as an ImageView, so the view under llAction must be an ImageView or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final ImageView llAction;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Typed as BaselineLayout. Like the other fields, it must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final BaselineLayout viewEmpty;

  private FindFragmentColumnDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView llAction,
      @NonNull LinearLayout llTitle, @NonNull SwipeRecyclerView rvItems,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llAction = llAction;
    this.llTitle = llTitle;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params. The caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentColumnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. addView below performs attachment, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.find_fragment_column_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentColumnDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block exits early with id naming the first absent view. Only a full pass reaches the
    // return.
    missingId: {
      id = R.id.flTitle;
      // Searches below rootView rather than at the root itself, so flTitle cannot be the root even
      // though both are FrameLayouts.
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAction;
      // The lookup result is cast to ImageView on assignment, which enforces llAction's declared
      // type.
      ImageView llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvItems;
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // swipeRefresh and rvItems are looked up separately. Their nesting is not checked, only
      // their presence and class.
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Built after all seven lookups succeed. The root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FindFragmentColumnDetailBinding((FrameLayout) rootView, flTitle, ivBack, llAction,
          llTitle, rvItems, swipeRefresh, viewEmpty);
    }
    // For example, with viewEmpty missing and everything else present, id equals viewEmpty's id
    // and the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
