/*
 * Wraps the inflated recommend-detail layout, whose root is a RelativeLayout, in one object that
 * holds typed references to thirteen child views: the collect, zan and comment counters, the
 * bottom bar, a refresh layout and a swipe list. Both inflate overloads build the view tree from
 * R.layout.find_fragment_recommend_detail and pass it to bind. bind looks up every child by ID and
 * is the only caller of the private constructor. A caller that already holds an inflated root can
 * call bind directly, and every field is final and set once.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.GeneralImageView;
import com.google.android.material.internal.BaselineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FindFragmentRecommendDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach it as the ViewBinding root
   * rather than as a named child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final BaselineLayout line;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentNum;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlHuiFu;

  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * parameter; each field therefore refers to a view that existed in the tree when bind ran.
   */
  private FindFragmentRecommendDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givCollect, @NonNull GeneralImageView givZan,
      @NonNull BaselineLayout line, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llCommentNum, @NonNull LinearLayout llZan,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlHuiFu,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvCollectNum, @NonNull TextView tvCommentNum, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.givCollect = givCollect;
    this.givZan = givZan;
    this.line = line;
    this.llCollect = llCollect;
    this.llCommentNum = llCommentNum;
    this.llZan = llZan;
    this.rlBottom = rlBottom;
    this.rlHuiFu = rlHuiFu;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without layout params from any
    // container and is left detached for the caller to add via getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.find_fragment_recommend_detail, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it here;
    // with a null parent this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentRecommendDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so when the block is left early id names
      // the first view that was not found; lookups run in the order listed and stop at the first
      // miss.
      id = R.id.givCollect;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // child in that tree carries the ID.
      GeneralImageView givCollect = ViewBindings.findChildViewById(rootView, id);
      if (givCollect == null) {
        break missingId;
      }

      id = R.id.givZan;
      GeneralImageView givZan = ViewBindings.findChildViewById(rootView, id);
      if (givZan == null) {
        break missingId;
      }

      id = R.id.line;
      BaselineLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llCommentNum;
      LinearLayout llCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNum == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlHuiFu;
      RelativeLayout rlHuiFu = ViewBindings.findChildViewById(rootView, id);
      if (rlHuiFu == null) {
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

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvZanNum;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZanNum == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new FindFragmentRecommendDetailBinding((RelativeLayout) rootView, givCollect, givZan,
          line, llCollect, llCommentNum, llZan, rlBottom, rlHuiFu, rvItems, swipeRefresh,
          tvCollectNum, tvCommentNum, tvZanNum);
    }
    // Reached only through a break. For example, if givCollect is found but givZan is not, the
    // second check breaks with id equal to R.id.givZan, and getResourceName turns that ID into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
