/*
 * Holds typed references to the fourteen views of the find_book_score_detail_header layout, whose
 * root must be a RelativeLayout. Each of the two inflate methods inflates the layout and calls
 * bind. bind finds every view by id and passes them all to the private constructor. The first id
 * whose view is absent ends binding with a NullPointerException carrying that id's resource name,
 * so no binding is built with a null field.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.book.find.view.FindDetailAddFriendButton;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.StarRatingBar;
import com.frame.plank.widget.UserLevelView;
import com.google.android.material.internal.BaselineLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only holds view references; the fields are final, so one instance always refers to the same
 * header tree.
 */
public final class FindBookScoreDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FindDetailAddFriendButton btnAddFriend;

  @NonNull
  public final CardView cardBook;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final BookCoverView ivBookImg;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPingLun;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BaselineLayout viewEmpty;

  /**
   * Only bind calls this, and only after every lookup returned a view, so all fourteen arguments
   * are non-null.
   */
  private FindBookScoreDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FindDetailAddFriendButton btnAddFriend, @NonNull CardView cardBook,
      @NonNull CircleImageView civHeader, @NonNull BookCoverView ivBookImg,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull StarRatingBar ratingBar, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookName, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvPingLun, @NonNull TextView tvTime, @NonNull BaselineLayout viewEmpty) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.cardBook = cardBook;
    this.civHeader = civHeader;
    this.ivBookImg = ivBookImg;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.ratingBar = ratingBar;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPingLun = tvPingLun;
    this.tvTime = tvTime;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Returns the RelativeLayout bind was given; all public fields sit beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindBookScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the same bind path runs whether or not the root is added
   * to parent. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FindBookScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_book_score_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindBookScoreDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Falling off the end of this block is impossible, because it ends in a return. A break is the
    // only way to reach the throw, and it leaves id set to the lookup that failed.
    missingId: {
      // The lookups run from btnAddFriend to viewEmpty, and the first one that returns null stops
      // the rest. If tvTime and viewEmpty are both missing, the message names tvTime.
      id = R.id.btnAddFriend;
      FindDetailAddFriendButton btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.cardBook;
      CardView cardBook = ViewBindings.findChildViewById(rootView, id);
      if (cardBook == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivBookImg;
      BookCoverView ivBookImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImg == null) {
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

      id = R.id.ratingBar;
      StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      id = R.id.tvPingLun;
      TextView tvPingLun = ViewBindings.findChildViewById(rootView, id);
      if (tvPingLun == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      BaselineLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Views are handed over in the constructor's parameter order. Several arguments share the
      // TextView type, so a swap here would not be caught when compiling.
      return new FindBookScoreDetailHeaderBinding((RelativeLayout) rootView, btnAddFriend, cardBook,
          civHeader, ivBookImg, ivUserLevel, ivUserVip, ratingBar, tvBookAuthor, tvBookName,
          tvContent, tvName, tvPingLun, tvTime, viewEmpty);
    }
    // getResourceName resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
