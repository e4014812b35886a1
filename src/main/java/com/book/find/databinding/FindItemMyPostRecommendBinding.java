/*
 * Gives direct, typed access to the twelve child views of the find_item_my_post_recommend layout,
 * whose root is a RelativeLayout rather than the CardView used by the preview items. inflate
 * creates the hierarchy, optionally attaches it to a parent, and passes the root to bind. bind
 * resolves each child by id in declaration order and builds the instance only when all twelve are
 * present; otherwise it throws with the first missing id. The fields are final and non-null, so
 * they can be read at any time after bind returns.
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
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemMyPostRecommendBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final BookCoverView ivImg;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvZan;

  /**
   * Called only from bind, with views that passed its null checks.
   */
  private FindItemMyPostRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givCollect,
      @NonNull GeneralImageView givZan, @NonNull BookCoverView ivImg,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llZan, @NonNull TextView tvCollectNum, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givCollect = givCollect;
    this.givZan = givZan;
    this.ivImg = ivImg;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llZan = llZan;
    this.tvCollectNum = tvCollectNum;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams suited to that parent,
    // while the decision to attach is left to the flag below.
    View root = inflater.inflate(R.layout.find_item_my_post_recommend, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable annotation only holds when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostRecommendBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The code past this block can be reached only through a break, since the block otherwise ends
    // by returning; id then holds the id that failed.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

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

      id = R.id.ivImg;
      BookCoverView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // Lookups are ordered, so if the first six views are found and llZan is absent, the
      // exception names llZan, and tvCollectNum, tvComment, tvContent, tvNickname and tvZan are
      // never searched.
      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all twelve lookups and then throws
      // ClassCastException at this cast.
      return new FindItemMyPostRecommendBinding((RelativeLayout) rootView, civHeader, givCollect,
          givZan, ivImg, llCollect, llComment, llZan, tvCollectNum, tvComment, tvContent, tvNickname,
          tvZan);
    }
    // getResourceName yields the package:id/entry form, so a missing tvNickname shows up by name
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
