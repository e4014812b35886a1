/*
 * Gives typed access to the ten child views of the find_item_my_post_preview_shuping layout, whose
 * root is a CardView. inflate builds the layout, optionally adds it to a parent, then hands the
 * root to bind. bind can also be called on a root inflated elsewhere. bind finds every child by id
 * in a fixed order and builds the object only when all of them exist; otherwise it throws. A
 * returned binding therefore never has a null field, and its references stay fixed afterwards.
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

public final class FindItemMyPostPreviewShupingBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it as a CardView rather than a plain
   * View.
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
  public final TextView tvWithBook;

  @NonNull
  public final TextView tvZan;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private FindItemMyPostPreviewShupingBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givZan,
      @NonNull BookCoverView ivBookCover, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llZan, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvUserName, @NonNull TextView tvWithBook, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givZan = givZan;
    this.ivBookCover = ivBookCover;
    this.llComment = llComment;
    this.llZan = llZan;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
    this.tvWithBook = tvWithBook;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostPreviewShupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostPreviewShupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from its layout
    // attributes; attaching is left to the check below.
    View root = inflater.inflate(R.layout.find_item_my_post_preview_shuping, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing, the exception leaves the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostPreviewShupingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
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

      // Suppose civHeader and givZan are found but this view is absent: the break reports
      // ivBookCover, and the seven later ids are never looked up.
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

      id = R.id.tvWithBook;
      TextView tvWithBook = ViewBindings.findChildViewById(rootView, id);
      if (tvWithBook == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; bind on a root of another type gets through every
      // lookup and then fails here with ClassCastException.
      return new FindItemMyPostPreviewShupingBinding((CardView) rootView, civHeader, givZan,
          ivBookCover, llComment, llZan, tvComment, tvContent, tvUserName, tvWithBook, tvZan);
    }
    // Turns the numeric id into its package:id/entry name, so the message shows, for example,
    // id/tvWithBook instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
