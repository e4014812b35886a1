/*
 * Holds final references to the ten views of the find_item_my_post_preview_subject_article layout
 * under a CardView root. Either inflate overload creates the layout and passes its root to bind.
 * bind resolves each child by id, stops at the first one that is absent and throws, and otherwise
 * calls the private constructor with all ten. Every field is therefore non-null and set once. The
 * fields refer to the same view objects that live in the hierarchy, so changes made through them
 * show on screen.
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
import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemMyPostPreviewSubjectArticleBinding implements ViewBinding {
  /**
   * Returned by getRoot with the CardView type, so callers can reach card-specific methods without
   * a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RoundButton rbType;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvZan;

  private FindItemMyPostPreviewSubjectArticleBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givZan,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llZan, @NonNull RoundButton rbType,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givZan = givZan;
    this.llComment = llComment;
    this.llZan = llZan;
    this.rbType = rbType;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostPreviewSubjectArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // turned into LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostPreviewSubjectArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; the flag is honoured by the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.find_item_my_post_preview_subject_article, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostPreviewSubjectArticleBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Only a break can reach the statements after this block, because its last statement returns;
    // id then names the view that was not found.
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

      // If every earlier lookup succeeded but rbType is not among the descendants, id is left as
      // R.id.rbType and the five lookups after it are skipped.
      id = R.id.rbType;
      RoundButton rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Casting to CardView throws ClassCastException when bind is handed a root of any other
      // type.
      return new FindItemMyPostPreviewSubjectArticleBinding((CardView) rootView, civHeader, givZan,
          llComment, llZan, rbType, tvComment, tvContent, tvTitle, tvUserName, tvZan);
    }
    // The full resource name, such as one ending in id/tvTitle, lets the message identify the
    // missing view without anyone having to look up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
