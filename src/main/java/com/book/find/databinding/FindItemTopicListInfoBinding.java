/*
 * Exposes the find_item_topic_list_info layout: a ConstraintLayout root with three ImageViews and
 * three TextViews. inflate builds the tree and hands it to bind. bind looks up the six children by
 * id in a fixed order and stops with an exception at the first one missing. A returned binding
 * holds no null views, and nothing is shared between instances.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindItemTopicListInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivTopicImg;

  @NonNull
  public final ImageView ivTopicRank;

  @NonNull
  public final TextView tvTopicInfo;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicRank;

  /**
   * Only bind reaches this, once all six views have been found.
   */
  private FindItemTopicListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnter, @NonNull ImageView ivTopicImg, @NonNull ImageView ivTopicRank,
      @NonNull TextView tvTopicInfo, @NonNull TextView tvTopicName, @NonNull TextView tvTopicRank) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.ivTopicImg = ivTopicImg;
    this.ivTopicRank = ivTopicRank;
    this.tvTopicInfo = tvTopicInfo;
    this.tvTopicName = tvTopicName;
    this.tvTopicRank = tvTopicRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemTopicListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemTopicListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which runs only for attachToParent true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.find_item_topic_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemTopicListInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so with several views absent, only the earliest in this
      // order, starting with ivEnter, is reported.
      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivTopicImg;
      ImageView ivTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImg == null) {
        break missingId;
      }

      id = R.id.ivTopicRank;
      ImageView ivTopicRank = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicRank == null) {
        break missingId;
      }

      id = R.id.tvTopicInfo;
      TextView tvTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicInfo == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // tvTopicRank is a separate id from ivTopicRank. It is looked up on its own and must resolve
      // to a TextView.
      id = R.id.tvTopicRank;
      TextView tvTopicRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicRank == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, otherwise it throws ClassCastException.
      return new FindItemTopicListInfoBinding((ConstraintLayout) rootView, ivEnter, ivTopicImg,
          ivTopicRank, tvTopicInfo, tvTopicName, tvTopicRank);
    }
    // Example: if ivTopicImg is the first absent view, id is R.id.ivTopicImg, and its resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
