/*
 * Gives typed access to the views of the book recommendation row layout. The inflate overloads
 * build the view tree from R.layout.find_item_recommend_detail_book and pass its root to bind.
 * bind finds the cover view and four text views by ID and wraps them, with the RelativeLayout
 * root, in one object. If any child is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.BookCoverView;

public final class FindItemRecommendDetailBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookCoverView ivBookImg;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookInfo;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvTuiJian;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private FindItemRecommendDetailBookBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivBookImg, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookInfo, @NonNull TextView tvBookName, @NonNull TextView tvTuiJian) {
    this.rootView = rootView;
    this.ivBookImg = ivBookImg;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
    this.tvTuiJian = tvTuiJian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRecommendDetailBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRecommendDetailBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while attachment stays under this method's control. A caller passing true must supply
    // a non-null parent, which receives the view before any child is looked up.
    View root = inflater.inflate(R.layout.find_item_recommend_detail_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRecommendDetailBookBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the error
    // path. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.ivBookImg;
      BookCoverView ivBookImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBookImg == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookInfo;
      TextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvTuiJian;
      TextView tvTuiJian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiJian == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FindItemRecommendDetailBookBinding((RelativeLayout) rootView, ivBookImg,
          tvBookAuthor, tvBookInfo, tvBookName, tvTuiJian);
    }
    // Turns the numeric ID into its full resource name, such as package:id/tvBookName, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
