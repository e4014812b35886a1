/*
 * Gives typed access to twenty-eight child views of the find_item_forum_post layout, whose root is
 * a FrameLayout. Both inflate overloads inflate that layout and pass its root to bind, which can
 * also be called directly on a view inflated elsewhere. bind looks the ids up in alphabetical
 * order of their names. It then either hands every found view to the private constructor or throws
 * a NullPointerException naming the first missing one. Afterwards the instance holds only these
 * final view references.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.GeneralImageView;
import com.frame.plank.widget.UserLevelView;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemForumPostBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the incoming view to
   * FrameLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a caller can keep this
   * binding and reuse the same views without looking them up again.
   */
  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final FlexboxLayout flImage;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final ImageView ivJingHua;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final LinearLayout llBook;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentNumber;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOneComment;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvThreeComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTwoComment;

  @NonNull
  public final TextView tvZan;

  /**
   * Called only from bind, after every lookup has found its view; parameters follow the same
   * alphabetical order as the fields. Thirteen TextView and six LinearLayout parameters sit side
   * by side, so swapping two of the same type in the call from bind would still compile but would
   * bind the wrong views to the fields.
   */
  private FindItemForumPostBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull FlexboxLayout flImage,
      @NonNull GeneralImageView givCollect, @NonNull GeneralImageView givZan,
      @NonNull BookCoverView ivBookCover, @NonNull ImageView ivJingHua, @NonNull ImageView ivMore,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull LinearLayout llBook, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentNumber,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llZan,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookName, @NonNull TextView tvCollect,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvOneComment, @NonNull TextView tvReward, @NonNull TextView tvThreeComment,
      @NonNull TextView tvTime, @NonNull TextView tvTopic, @NonNull TextView tvTwoComment,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.flImage = flImage;
    this.givCollect = givCollect;
    this.givZan = givZan;
    this.ivBookCover = ivBookCover;
    this.ivJingHua = ivJingHua;
    this.ivMore = ivMore;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.llBook = llBook;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentNumber = llCommentNumber;
    this.llTime = llTime;
    this.llZan = llZan;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvCollect = tvCollect;
    this.tvCommentNumber = tvCommentNumber;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOneComment = tvOneComment;
    this.tvReward = tvReward;
    this.tvThreeComment = tvThreeComment;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
    this.tvTwoComment = tvTwoComment;
    this.tvZan = tvZan;
  }

  /**
   * Returns the view bind was given, typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from the XML are dropped and the
   * root is not attached anywhere.
   */
  @NonNull
  public static FindItemForumPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemForumPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root; false
    // keeps attaching out of the inflater, so it happens once below and only on request.
    View root = inflater.inflate(R.layout.find_item_forum_post, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemForumPostBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with llZan and tvName both
      // missing, the check at llZan breaks first, so the message names llZan and tvName is never
      // looked up.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.flImage;
      FlexboxLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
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

      id = R.id.ivBookCover;
      // findChildViewById is generic, so the declared local type sets the cast. A view with this
      // id but of another class throws ClassCastException on this line rather than reaching the
      // null check; the same holds for every lookup in this block.
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivJingHua;
      ImageView ivJingHua = ViewBindings.findChildViewById(rootView, id);
      if (ivJingHua == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.llBook;
      LinearLayout llBook = ViewBindings.findChildViewById(rootView, id);
      if (llBook == null) {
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

      id = R.id.llCommentNumber;
      LinearLayout llCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNumber == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCommentNumber;
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvThreeComment;
      TextView tvThreeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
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

      // Reached only after all twenty-eight lookups succeed; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FindItemForumPostBinding((FrameLayout) rootView, civHeader, flImage, givCollect,
          givZan, ivBookCover, ivJingHua, ivMore, ivUserLevel, ivUserVip, llBook, llCollect,
          llComment, llCommentNumber, llTime, llZan, tvBookAuthor, tvBookName, tvCollect,
          tvCommentNumber, tvContent, tvName, tvOneComment, tvReward, tvThreeComment, tvTime,
          tvTopic, tvTwoComment, tvZan);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
