/*
 * Binds the find_fragment_forum_post layout, whose root is a LinearLayout, to six typed fields:
 * four TextViews, a SwipeRecyclerView and a SmartRefreshLayout. inflate creates the tree and
 * passes it to bind. bind checks each id in turn and throws a NullPointerException naming the
 * first one absent, so a returned binding has every field set.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FindFragmentForumPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbBest, rbHot, rbLook and rbNew are held as TextView, so any view class extending TextView
   * under these ids also passes the cast in bind.
   */
  @NonNull
  public final TextView rbBest;

  @NonNull
  public final TextView rbHot;

  @NonNull
  public final TextView rbLook;

  @NonNull
  public final TextView rbNew;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  private FindFragmentForumPostBinding(@NonNull LinearLayout rootView, @NonNull TextView rbBest,
      @NonNull TextView rbHot, @NonNull TextView rbLook, @NonNull TextView rbNew,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rbBest = rbBest;
    this.rbHot = rbHot;
    this.rbLook = rbLook;
    this.rbNew = rbNew;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params and attaching separately means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.find_fragment_forum_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentForumPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if rbBest, rbHot and rbLook are found but rbNew is not, id is left as R.id.rbNew
    // and rvItems and swipeRefresh are never checked.
    missingId: {
      id = R.id.rbBest;
      TextView rbBest = ViewBindings.findChildViewById(rootView, id);
      if (rbBest == null) {
        break missingId;
      }

      id = R.id.rbHot;
      TextView rbHot = ViewBindings.findChildViewById(rootView, id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rbLook;
      TextView rbLook = ViewBindings.findChildViewById(rootView, id);
      if (rbLook == null) {
        break missingId;
      }

      id = R.id.rbNew;
      TextView rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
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

      // The cast requires the layout's root element to be a LinearLayout, matching the type
      // getRoot returns.
      return new FindFragmentForumPostBinding((LinearLayout) rootView, rbBest, rbHot, rbLook, rbNew,
          rvItems, swipeRefresh);
    }
    // Resolves the numeric id left by the break to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
