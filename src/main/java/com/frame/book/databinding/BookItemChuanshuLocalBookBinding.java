/*
 * Binds the book_item_chuanshu_local_book layout: a LinearLayout root holding a GeneralImageView,
 * a BookCoverView, a nested LinearLayout and five TextViews, all stored in final fields. inflate
 * builds the tree from that layout and passes it to bind, which resolves the eight views in a
 * fixed order. Any absent view aborts bind with a NullPointerException carrying the resource name
 * of the first missing one. A layout change that drops or renames an id therefore fails on the
 * first bind rather than as a later null access.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;
import com.frame.plank.widget.GeneralImageView;

public final class BookItemChuanshuLocalBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final BookCoverView ivBookCover;

  /**
   * llBookNameWrap is a LinearLayout found by id under the root and is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout llBookNameWrap;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookSize;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUploadTime;

  private BookItemChuanshuLocalBookBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookCover,
      @NonNull LinearLayout llBookNameWrap, @NonNull TextView tvBookName,
      @NonNull TextView tvBookSize, @NonNull TextView tvExt, @NonNull TextView tvTop,
      @NonNull TextView tvUploadTime) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookCover = ivBookCover;
    this.llBookNameWrap = llBookNameWrap;
    this.tvBookName = tvBookName;
    this.tvBookSize = tvBookSize;
    this.tvExt = tvExt;
    this.tvTop = tvTop;
    this.tvUploadTime = tvUploadTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemChuanshuLocalBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so XML layout params on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemChuanshuLocalBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so LayoutInflater never adds the view; it is attached only through
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.book_item_chuanshu_local_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemChuanshuLocalBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight lookups run from givSelect through tvUploadTime, and the first null breaks out with id
    // still set. For example, if the first six succeed and tvTop is missing, the message names
    // tvTop and tvUploadTime is never searched.
    missingId: {
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.llBookNameWrap;
      LinearLayout llBookNameWrap = ViewBindings.findChildViewById(rootView, id);
      if (llBookNameWrap == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBookSize;
      TextView tvBookSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSize == null) {
        break missingId;
      }

      id = R.id.tvExt;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvUploadTime;
      TextView tvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTime == null) {
        break missingId;
      }

      // Reached only after all eight views resolve; throws ClassCastException if the root is not a
      // LinearLayout.
      return new BookItemChuanshuLocalBookBinding((LinearLayout) rootView, givSelect, ivBookCover,
          llBookNameWrap, tvBookName, tvBookSize, tvExt, tvTop, tvUploadTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
