/*
 * Wraps the find_item_select_recommend_book layout: a RelativeLayout root, a BookCoverView, a
 * delete-id ImageView and three TextViews. inflate builds the tree and hands it to bind. bind
 * resolves the five children in a fixed order and stops at the first one that is missing. A
 * binding that is returned has every field filled, and instances share no state.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;
import com.frame.plank.widget.BookCoverView;

public final class FindItemSelectRecommendBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookCoverView ivBookPic;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookInfo;

  @NonNull
  public final TextView tvBookName;

  /**
   * Reachable only from bind, so the six arguments are always views that were already found.
   */
  private FindItemSelectRecommendBookBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverView ivBookPic, @NonNull ImageView ivDel, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookInfo, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookPic = ivBookPic;
    this.ivDel = ivDel;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookInfo = tvBookInfo;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemSelectRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemSelectRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so that the root can be added with addView. That call runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.find_item_select_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemSelectRecommendBookBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss. When several views are absent, only the earliest in this
      // order is reported, with ivBookPic checked first.
      id = R.id.ivBookPic;
      BookCoverView ivBookPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookPic == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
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

      // The cast assumes the layout's top view is a RelativeLayout. A root of another type fails
      // here with ClassCastException, even after all five children were found.
      return new FindItemSelectRecommendBookBinding((RelativeLayout) rootView, ivBookPic, ivDel,
          tvBookAuthor, tvBookInfo, tvBookName);
    }
    // Example: if the first four lookups succeed and tvBookName fails, id is R.id.tvBookName, and
    // its full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
