/*
 * Binds the find_item_post_comment layout: a RelativeLayout root with eight required children,
 * namely a CircleImageView, the LinearLayout llComment, a RoundButton and five TextViews. inflate
 * produces the tree and calls bind, which finds each child by id and passes them all to the
 * private constructor. A missing child stops bind with an exception, so a returned binding never
 * holds a null field.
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
import com.dorvilin.ui.textview.RoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemPostCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RoundButton rbZuoZhe;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHuiFu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and unchecked; bind supplies views it has already confirmed, so the constructor only
   * stores them.
   */
  private FindItemPostCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull LinearLayout llComment,
      @NonNull RoundButton rbZuoZhe, @NonNull TextView tvBest, @NonNull TextView tvContent,
      @NonNull TextView tvHuiFu, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.llComment = llComment;
    this.rbZuoZhe = rbZuoZhe;
    this.tvBest = tvBest;
    this.tvContent = tvContent;
    this.tvHuiFu = tvHuiFu;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the RelativeLayout itself, which bind needs;
    // the optional addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.find_item_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemPostCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id set to that view's id. Checks run from civHeader to
    // tvTime, so the first absent view in that order is the one named.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.rbZuoZhe;
      RoundButton rbZuoZhe = ViewBindings.findChildViewById(rootView, id);
      if (rbZuoZhe == null) {
        break missingId;
      }

      id = R.id.tvBest;
      TextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHuiFu;
      TextView tvHuiFu = ViewBindings.findChildViewById(rootView, id);
      if (tvHuiFu == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new FindItemPostCommentBinding((RelativeLayout) rootView, civHeader, llComment,
          rbZuoZhe, tvBest, tvContent, tvHuiFu, tvName, tvTime);
    }
    // getResourceName converts the int id to its readable name, so a missing tvHuiFu yields a
    // message ending in its package:id/tvHuiFu name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
