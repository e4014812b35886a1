/*
 * Binds the find_item_book_find_subject_article_detail layout to typed fields, so callers reach
 * its thirteen child views without repeated lookups. inflate builds the tree from the resource,
 * optionally adds it to a parent, and then passes it to bind. bind resolves each id in declaration
 * order and calls the private constructor only after all of them have resolved. The root is a
 * LinearLayout, returned by getRoot.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.ExpandableTextView4List;
import com.frame.plank.widget.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances hold only final view references; nothing beyond the views found by bind is stored.
 */
public final class FindItemBookFindSubjectArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  /**
   * Typed ExpandableTextView4List rather than TextView, so the view declared under tvContent in
   * this layout must be of that class.
   */
  @NonNull
  public final ExpandableTextView4List tvContent;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOneComment;

  @NonNull
  public final TextView tvThreeComment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoComment;

  @NonNull
  public final TextView tvZan;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private FindItemBookFindSubjectArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull UserLevelView ivUserLevel,
      @NonNull ImageView ivUserVip, @NonNull LinearLayout llComment, @NonNull TextView tvComment,
      @NonNull ExpandableTextView4List tvContent, @NonNull TextView tvFav, @NonNull TextView tvName,
      @NonNull TextView tvOneComment, @NonNull TextView tvThreeComment, @NonNull TextView tvTitle,
      @NonNull TextView tvTwoComment, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFav = tvFav;
    this.tvName = tvName;
    this.tvOneComment = tvOneComment;
    this.tvThreeComment = tvThreeComment;
    this.tvTitle = tvTitle;
    this.tvTwoComment = tvTwoComment;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemBookFindSubjectArticleDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemBookFindSubjectArticleDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, while false leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.find_item_book_find_subject_article_detail, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemBookFindSubjectArticleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break always leaves the id of the lookup that
    // failed.
    missingId: {
      // Order fixes which id is reported: if civHeader and tvZan are both absent, the message
      // names civHeader.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivUserLevel;
      UserLevelView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.ivUserVip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // If the view under tvContent is a plain TextView, this assignment throws ClassCastException
      // rather than falling through to the null check.
      ExpandableTextView4List tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOneComment;
      TextView tvOneComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOneComment == null) {
        break missingId;
      }

      id = R.id.tvThreeComment;
      TextView tvThreeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeComment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoComment;
      TextView tvTwoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoComment == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout.
      return new FindItemBookFindSubjectArticleDetailBinding((LinearLayout) rootView, civHeader,
          ivUserLevel, ivUserVip, llComment, tvComment, tvContent, tvFav, tvName, tvOneComment,
          tvThreeComment, tvTitle, tvTwoComment, tvZan);
    }
    // id is always assigned here because every break follows an assignment; getResourceName
    // converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
