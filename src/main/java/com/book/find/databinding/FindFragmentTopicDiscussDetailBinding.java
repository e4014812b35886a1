/*
 * Wraps an inflated topic discussion detail layout, holding its root RelativeLayout and thirteen
 * child views in final fields so callers can reach them without repeated id lookups. An instance
 * comes from one of the inflate overloads, which inflate
 * R.layout.find_fragment_topic_discuss_detail and pass the root to bind, or from calling bind
 * directly on a view inflated elsewhere. bind looks up each child by id in a fixed order and
 * builds the object only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find.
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

public final class FindFragmentTopicDiscussDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to RelativeLayout,
   * so the layout's top element must be a RelativeLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  /**
   * The lookup in bind is generic, so the element with id line must be a BaselineLayout or a
   * subclass, or the assignment in bind fails with ClassCastException rather than returning null.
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
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * argument has been found non-null.
   */
  private FindFragmentTopicDiscussDetailBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the exact view passed to bind, so attaching or returning it shows the same views the
   * public fields point to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentTopicDiscussDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element get no layout params
    // from a parent until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentTopicDiscussDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent here only lets it build layout params
    // of the parent's type for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.find_fragment_topic_discuss_detail, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    // Binding runs after any addView, so the returned object refers to the same view now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FindFragmentTopicDiscussDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, with id still holding
    // the id that failed. For example, if givCollect and givZan are found but line is not, id
    // equals R.id.line when control reaches the error path.
    missingId: {
      id = R.id.givCollect;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches, which is what each following check tests.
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

      // swipeRefresh and rvItems are separate lookups, so each id only has to exist somewhere
      // below rootView; nothing here checks how the two are nested.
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

      // Reached only when all thirteen lookups returned a view, so every field of the new object
      // is non-null.
      return new FindFragmentTopicDiscussDetailBinding((RelativeLayout) rootView, givCollect, givZan,
          line, llCollect, llCommentNum, llZan, rlBottom, rlHuiFu, rvItems, swipeRefresh,
          tvCollectNum, tvCommentNum, tvZanNum);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as an inflation error, so callers
    // catching exceptions from bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
