/*
 * Binds the find_fragment_book_score_detail layout, with a RelativeLayout root, to ten views:
 * library widgets such as GeneralImageView, SwipeRecyclerView and SmartRefreshLayout, a
 * BaselineLayout, plain layouts and two TextViews. inflate loads the layout and passes its root to
 * bind. bind resolves each id in a fixed order, gives up at the first missing view and throws a
 * NullPointerException with that view's resource name. Each field's declared type must match the
 * class the layout places under its id, because each lookup result is cast on assignment.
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

public final class FindFragmentBookScoreDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GeneralImageView, so a plain ImageView under givZan would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final GeneralImageView givZan;

  /**
   * Held as a BaselineLayout. The view under the id line must be that class or a subclass.
   */
  @NonNull
  public final BaselineLayout line;

  @NonNull
  public final LinearLayout llCommentNum;

  @NonNull
  public final LinearLayout llZan;

  /**
   * rlBottom and rlHuiFu are RelativeLayouts found by id and are separate objects from rootView.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlHuiFu;

  /**
   * A SwipeRecyclerView. It is resolved independently of swipeRefresh, so bind does not check
   * whether one sits inside the other.
   */
  @NonNull
  public final SwipeRecyclerView rvItems;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvZanNum;

  private FindFragmentBookScoreDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givZan, @NonNull BaselineLayout line,
      @NonNull LinearLayout llCommentNum, @NonNull LinearLayout llZan,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlHuiFu,
      @NonNull SwipeRecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TextView tvCommentNum, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.givZan = givZan;
    this.line = line;
    this.llCommentNum = llCommentNum;
    this.llZan = llZan;
    this.rlBottom = rlBottom;
    this.rlHuiFu = rlHuiFu;
    this.rvItems = rvItems;
    this.swipeRefresh = swipeRefresh;
    this.tvCommentNum = tvCommentNum;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentBookScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFragmentBookScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, when requested, is the separate
    // addView step, so both paths give bind the same detached-or-attached root.
    View root = inflater.inflate(R.layout.find_fragment_book_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentBookScoreDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the field order below. Breaking out leaves id set to the failed view's id,
    // while completing all ten reaches the return.
    missingId: {
      id = R.id.givZan;
      // findChildViewById returns null when nothing matches below rootView, which is what triggers
      // the break.
      GeneralImageView givZan = ViewBindings.findChildViewById(rootView, id);
      if (givZan == null) {
        break missingId;
      }

      id = R.id.line;
      BaselineLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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
      // The generic lookup result is cast to SwipeRecyclerView here, so a wrong widget class fails
      // with ClassCastException rather than the missing-view path.
      SwipeRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      // Reached only with all ten views found. The root cast to RelativeLayout is the final type
      // check.
      return new FindFragmentBookScoreDetailBinding((RelativeLayout) rootView, givZan, line,
          llCommentNum, llZan, rlBottom, rlHuiFu, rvItems, swipeRefresh, tvCommentNum, tvZanNum);
    }
    // For example, if the first nine lookups pass and tvZanNum is missing, id equals tvZanNum's id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
