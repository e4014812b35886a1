/*
 * Wraps an inflated find_item_my_post_circle layout as a ViewBinding whose public final fields
 * hold thirteen of its child views. Both inflate overloads end in bind, and bind is the only path
 * to an instance. It looks up every child by id and stops at the first absent one. Otherwise it
 * hands all the views and the RelativeLayout root to the private constructor, after which callers
 * read the fields and getRoot without further lookups.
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
import com.frame.plank.widget.GeneralImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FindItemMyPostCircleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose covariant return type lets callers treat it as a
   * RelativeLayout without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final GeneralImageView givCollect;

  @NonNull
  public final GeneralImageView givZan;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWithBook;

  @NonNull
  public final TextView tvZan;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FindItemMyPostCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull GeneralImageView givCollect,
      @NonNull GeneralImageView givZan, @NonNull ImageView ivImg, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llZan, @NonNull TextView tvCollectNum,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvWithBook, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.givCollect = givCollect;
    this.givZan = givZan;
    this.ivImg = ivImg;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llZan = llZan;
    this.tvCollectNum = tvCollectNum;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvWithBook = tvWithBook;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches separately below, so the parent only supplies layout
    // params and bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.find_item_my_post_circle, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostCircleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first absent
    // view in lookup order. For example, if civHeader is found but givCollect is not, id is
    // R.id.givCollect and the other eleven views are never searched.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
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

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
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

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new FindItemMyPostCircleBinding((RelativeLayout) rootView, civHeader, givCollect,
          givZan, ivImg, llCollect, llComment, llZan, tvCollectNum, tvComment, tvContent, tvName,
          tvWithBook, tvZan);
    }
    // Turns the saved id into its resource name so the exception reports which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
