/*
 * Binds the find_item_my_post_preview_shuoshuo layout, whose root is a CardView, to ten public
 * final child-view fields. Both inflate overloads inflate the layout and delegate to bind. Bind
 * finds each child in a fixed order and throws on the first absent one. If all are present, it
 * passes them to the private constructor, and getRoot then returns the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemMyPostPreviewShuoshuoBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final ImageView ivImg;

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
   * Private, so every instance is built by bind after all ten views were found.
   */
  private FindItemMyPostPreviewShuoshuoBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givZan,
      @NonNull ImageView ivImg, @NonNull LinearLayout llComment, @NonNull LinearLayout llZan,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvUserName,
      @NonNull TextView tvWithBook, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givZan = givZan;
    this.ivImg = ivImg;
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
  public static FindItemMyPostPreviewShuoshuoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostPreviewShuoshuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the right tree
    // even when a parent is given.
    View root = inflater.inflate(R.layout.find_item_my_post_preview_shuoshuo, parent, false);
    // addView is called on the parent directly, so requesting attachment with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostPreviewShuoshuoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first view not found. For
    // example, if tvWithBook is absent while all earlier views exist, id is R.id.tvWithBook and
    // only tvZan goes unsearched.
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

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      // Reached only when every lookup succeeds; the cast throws ClassCastException if the root is
      // not a CardView.
      return new FindItemMyPostPreviewShuoshuoBinding((CardView) rootView, civHeader, givZan, ivImg,
          llComment, llZan, tvComment, tvContent, tvUserName, tvWithBook, tvZan);
    }
    // Maps the failing id to its resource name so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
