/*
 * Gives typed access to the thirteen required views of the find_fragment_subject_article_detail
 * layout, among them counters, a refresh wrapper and an item list. The inflate overloads create
 * the layout and hand its root to bind. bind resolves each id in declaration order and builds the
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent view. Every field is final and set once by the private constructor, so the references
 * never change for the life of a binding.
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

public final class FindFragmentSubjectArticleDetailBinding implements ViewBinding {
  /**
   * Root reference returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  /**
   * Typed as the Material BaselineLayout, so the element with id line must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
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
   * Only bind calls this constructor, and only after every lookup has returned non-null.
   */
  private FindFragmentSubjectArticleDetailBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentSubjectArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentSubjectArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself. A given parent only supplies
    // layout params before the optional addView below.
    View root = inflater.inflate(R.layout.find_fragment_subject_article_detail, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentSubjectArticleDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so any break lands at the throw with the failing
    // view's id. For example, if givCollect and givZan are found but line is not, id holds
    // R.id.line, the message names line, and the remaining ten lookups never run.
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
      // Declared as SwipeRecyclerView, just as swipeRefresh below is a SmartRefreshLayout. The
      // layout must use these library classes for these ids, or the assignment fails with
      // ClassCastException.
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

      // Reached only after all thirteen lookups succeed; the cast further requires the root to be
      // a LinearLayout.
      return new FindFragmentSubjectArticleDetailBinding((LinearLayout) rootView, givCollect, givZan,
          line, llCollect, llCommentNum, llZan, rlBottom, rlHuiFu, rvItems, swipeRefresh,
          tvCollectNum, tvCommentNum, tvZanNum);
    }
    // getResourceName converts the numeric id into its full package:type/entry name, so the
    // message identifies the id as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
