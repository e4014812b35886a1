/*
 * Binds the find_item_find_column layout, whose root is a CardView, to ten typed children,
 * including nested containers and the text views inside them. Callers inflate through one of the
 * inflate overloads or pass an existing tree to bind. Either way, bind resolves each id under the
 * root in a fixed order, and the private constructor stores the results. A missing id ends bind
 * with a NullPointerException carrying the id's resource name, so no partly filled binding is
 * returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.GeneralImageView;

public final class FindItemFindColumnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flFav;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final GeneralImageView ivFav;

  @NonNull
  public final LinearLayout llArticles;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as ConstraintLayout, so the layout must use that class for this id, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private FindItemFindColumnBinding(@NonNull CardView rootView, @NonNull FrameLayout flFav,
      @NonNull ImageView ivBg, @NonNull GeneralImageView ivFav, @NonNull LinearLayout llArticles,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout rlContent,
      @NonNull TextView tvArticleCount, @NonNull TextView tvCollectCount, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFav = flFav;
    this.ivBg = ivBg;
    this.ivFav = ivFav;
    this.llArticles = llArticles;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvArticleCount = tvArticleCount;
    this.tvCollectCount = tvCollectCount;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemFindColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemFindColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. Attaching, when requested, happens through addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.find_item_find_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemFindColumnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go from flFav to tvTitle. For example, with llArticles absent, the first three
      // succeed, id is left at R.id.llArticles, and the remaining six are never searched.
      id = R.id.flFav;
      FrameLayout flFav = ViewBindings.findChildViewById(rootView, id);
      if (flFav == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFav;
      GeneralImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.llArticles;
      LinearLayout llArticles = ViewBindings.findChildViewById(rootView, id);
      if (llArticles == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlContent;
      ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvArticleCount;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten views were found. The cast to CardView fails if bind was handed a root of another
      // class.
      return new FindItemFindColumnBinding((CardView) rootView, flFav, ivBg, ivFav, llArticles,
          llContent, rlContent, tvArticleCount, tvCollectCount, tvDate, tvTitle);
    }
    // getResourceName needs a valid resource id, and id always comes from an R.id constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
