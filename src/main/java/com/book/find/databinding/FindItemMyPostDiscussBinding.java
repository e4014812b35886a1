/*
 * Binds the find_item_my_post_discuss layout, exposing twelve of its child views as public final
 * fields and its RelativeLayout root through getRoot. Either inflate overload builds the view tree
 * and passes it to bind. Bind resolves each child by id in a fixed order, throws on the first one
 * not found, and otherwise builds the binding through the private constructor. Once built, an
 * instance only returns the references it was given.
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

public final class FindItemMyPostDiscussBinding implements ViewBinding {
  /**
   * Returned by getRoot; declared as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvZan;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FindItemMyPostDiscussBinding(@NonNull RelativeLayout rootView,
      @NonNull GeneralImageView givCollect, @NonNull GeneralImageView givZan,
      @NonNull ImageView ivImg, @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llZan, @NonNull TextView tvCollectNum, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTopicName,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.givCollect = givCollect;
    this.givZan = givZan;
    this.ivImg = ivImg;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llZan = llZan;
    this.tvCollectNum = tvCollectNum;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTopicName = tvTopicName;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemMyPostDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemMyPostDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.find_item_my_post_discuss, parent, false);
    // Attaching calls addView on the parent directly, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemMyPostDiscussBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the first view not found. For
    // example, if every view through tvContent is found but tvTitle is not, id is R.id.tvTitle and
    // tvTopicName and tvZan are never searched.
    missingId: {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new FindItemMyPostDiscussBinding((RelativeLayout) rootView, givCollect, givZan, ivImg,
          llCollect, llComment, llZan, tvCollectNum, tvComment, tvContent, tvTitle, tvTopicName,
          tvZan);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
