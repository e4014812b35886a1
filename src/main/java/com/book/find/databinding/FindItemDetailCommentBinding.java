/*
 * Binds the find_item_detail_comment layout: a RelativeLayout root holding nine required child
 * views, which bind looks up in declaration order. Both inflate overloads end in bind. bind either
 * returns a fully populated instance or throws, naming the first id it did not find.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * All nine child references are final and non-null once constructed, so callers need no null
 * checks on them.
 */
public final class FindItemDetailCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  /**
   * Typed plain ImageView, so any ImageView subclass under this id also binds.
   */
  @NonNull
  public final ImageView ivJuBao;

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
   * Reached only from bind; argument order must match the call in bind, since several parameters
   * share the TextView type and a swap would still compile.
   */
  private FindItemDetailCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull ImageView ivJuBao,
      @NonNull LinearLayout llComment, @NonNull RoundButton rbZuoZhe, @NonNull TextView tvBest,
      @NonNull TextView tvContent, @NonNull TextView tvHuiFu, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.ivJuBao = ivJuBao;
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
  public static FindItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller is responsible for adding the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is used only for layout params, and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.find_item_detail_comment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a binding failure leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FindItemDetailCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups are chained in this block so that a single exception path reports whichever view is
    // absent first.
    missingId: {
      // Order matters for the error: if civHeader is present but ivJuBao and tvTime are both
      // absent, the break happens at ivJuBao and only that id is reported.
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ivJuBao;
      ImageView ivJuBao = ViewBindings.findChildViewById(rootView, id);
      if (ivJuBao == null) {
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

      // The root cast throws ClassCastException unless the given view is a RelativeLayout.
      return new FindItemDetailCommentBinding((RelativeLayout) rootView, civHeader, ivJuBao, llComment,
          rbZuoZhe, tvBest, tvContent, tvHuiFu, tvName, tvTime);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
