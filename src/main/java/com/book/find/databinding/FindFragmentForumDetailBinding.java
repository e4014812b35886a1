/*
 * Holds typed references to the thirteen child views of the find_fragment_forum_detail layout,
 * plus its RelativeLayout root. inflate builds the tree from R.layout.find_fragment_forum_detail,
 * optionally adds it to a parent, and hands it to bind. bind looks up each id under the root in
 * field order and passes the results to the private constructor. The first id not found stops bind
 * with a NullPointerException that names it, so no binding is built with a null field.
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

public final class FindFragmentForumDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  /**
   * Typed as BaselineLayout, so the view with R.id.line must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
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

  /**
   * The layout must declare rvItems and swipeRefresh with these library widget classes, since bind
   * casts each lookup result to its field type.
   */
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
   * Private so only bind creates instances, after every argument has passed its null check.
   */
  private FindFragmentForumDetailBinding(@NonNull RelativeLayout rootView,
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
    // Returns the same view that was given to bind, typed as the RelativeLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static FindFragmentForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root layout params that fit parent;
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.find_fragment_forum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentForumDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacked rlHuiFu, the checks for givCollect through rlBottom pass, id
    // becomes R.id.rlHuiFu, the block breaks, and rvItems and the rest are never looked up.
    missingId: {
      id = R.id.givCollect;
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

      // Reached only when all thirteen views were found; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new FindFragmentForumDetailBinding((RelativeLayout) rootView, givCollect, givZan, line,
          llCollect, llCommentNum, llZan, rlBottom, rlHuiFu, rvItems, swipeRefresh, tvCollectNum,
          tvCommentNum, tvZanNum);
    }
    // Converts the id left by the break into its full resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
