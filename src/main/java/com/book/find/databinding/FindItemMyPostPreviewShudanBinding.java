/*
 * Binds the find_item_my_post_preview_shudan layout, whose root is a CardView, to nine public
 * final child-view fields. The inflate overloads produce a view tree and pass it to bind. Bind
 * looks up each child in order, throws on the first one absent, and only then calls the private
 * constructor.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemMyPostPreviewShudanBinding implements ViewBinding {
  /**
   * Returned as a CardView by getRoot so callers can use card methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZan;

  private FindItemMyPostPreviewShudanBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givZan,
      @NonNull BookCoverView ivBookCover, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llZan, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvUserName, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givZan = givZan;
    this.ivBookCover = ivBookCover;
    this.llComment = llComment;
    this.llZan = llZan;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostPreviewShudanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostPreviewShudanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflater returns the layout root itself for bind
    // to search.
    View root = inflater.inflate(R.layout.find_item_my_post_preview_shudan, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostPreviewShudanBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it on the first view not found. For
    // example, if civHeader and givZan are found but ivBookCover is not, id is R.id.ivBookCover
    // and the remaining six views are skipped.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.givZan;
      GeneralImageView givZan = ViewBindings.findChildViewById(rootView, id);
      if (givZan == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a CardView.
      return new FindItemMyPostPreviewShudanBinding((CardView) rootView, civHeader, givZan,
          ivBookCover, llComment, llZan, tvComment, tvContent, tvUserName, tvZan);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
