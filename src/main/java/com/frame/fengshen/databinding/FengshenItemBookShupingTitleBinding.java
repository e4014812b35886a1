/*
 * Gives typed access to a layout rooted in a CardView with sixteen children: the eleven ids also
 * bound by FengshenItemBookShupingBinding plus line, llTitle, rbSendBookScore, rlPost and tvTitle.
 * Each inflate overload inflates the layout and hands the root to bind, which can also take a view
 * inflated elsewhere. bind looks up all sixteen children before the constructor runs, so a binding
 * always carries every view, and getRoot returns the card.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.fengshen.R;
import com.frame.plank.widget.GeneralImageView;
import com.frame.plank.widget.UserLevelView;
import com.google.android.material.internal.BaselineLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FengshenItemBookShupingTitleBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivUserVip;

  /**
   * Declared as the Material library's BaselineLayout, so the view with id line must be of that
   * class or a subclass, or bind fails at its lookup.
   */
  @NonNull
  public final BaselineLayout line;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RoundButton rbSendBookScore;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZan;

  private FengshenItemBookShupingTitleBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givZan,
      @NonNull UserLevelView ivUserLevel, @NonNull ImageView ivUserVip,
      @NonNull BaselineLayout line, @NonNull LinearLayout llComment, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llZan, @NonNull RoundButton rbSendBookScore,
      @NonNull RelativeLayout rlPost, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givZan = givZan;
    this.ivUserLevel = ivUserLevel;
    this.ivUserVip = ivUserVip;
    this.line = line;
    this.llComment = llComment;
    this.llTitle = llTitle;
    this.llZan = llZan;
    this.rbSendBookScore = rbSendBookScore;
    this.rlPost = rlPost;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenItemBookShupingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root receives no layout parameters from one and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenItemBookShupingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent set layout parameters; attaching happens
    // on the next line, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fengshen_item_book_shuping_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenItemBookShupingTitleBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this labelled block by break with id set to the absent view and skips
    // the return. Trace: if only rbSendBookScore is missing, the first eight lookups succeed, the
    // ninth breaks, and the exception message ends in a name of the form
    // package:id/rbSendBookScore.
    missingId: {
      id = R.id.civHeader;
      // findChildViewById gives null when no view below rootView carries this id; a match of the
      // wrong class fails on this assignment with ClassCastException.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.givZan;
      GeneralImageView givZan = ViewBindings.findChildViewById(rootView, id);
      if (givZan == null) {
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

      id = R.id.line;
      BaselineLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.rbSendBookScore;
      RoundButton rbSendBookScore = ViewBindings.findChildViewById(rootView, id);
      if (rbSendBookScore == null) {
        break missingId;
      }

      id = R.id.rlPost;
      RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, id);
      if (rlPost == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all sixteen lookups, so a root of another
      // class is reported by ClassCastException rather than by the missing-view message.
      return new FengshenItemBookShupingTitleBinding((CardView) rootView, civHeader, givZan,
          ivUserLevel, ivUserVip, line, llComment, llTitle, llZan, rbSendBookScore, rlPost,
          tvComment, tvContent, tvName, tvTime, tvTitle, tvZan);
    }
    // Reached only through a break, so id names the first view not found; getResourceName turns
    // the numeric id into text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
