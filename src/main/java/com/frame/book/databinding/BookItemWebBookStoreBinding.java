/*
 * Binds the book_item_web_book_store layout to typed fields: a GeneralImageView, a BookCoverView
 * and three TextViews under a LinearLayout root. Either inflate overload builds the tree and
 * passes it to bind, and bind can also be used on a tree built elsewhere. bind checks the five ids
 * in field order. It constructs the holder only when all five are found; otherwise it reports the
 * first missing id by name.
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

public final class BookItemWebBookStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralImageView givSelect;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvHadDownload;

  @NonNull
  public final TextView tvPercent;

  private BookItemWebBookStoreBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralImageView givSelect, @NonNull BookCoverView ivBookCover,
      @NonNull TextView tvBookName, @NonNull TextView tvHadDownload,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.givSelect = givSelect;
    this.ivBookCover = ivBookCover;
    this.tvBookName = tvBookName;
    this.tvHadDownload = tvHadDownload;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemWebBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemWebBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView below does the attaching so that root, not
    // parent, reaches bind. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_item_web_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemWebBookStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.givSelect;
      GeneralImageView givSelect = ViewBindings.findChildViewById(rootView, id);
      if (givSelect == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      // The lookup result is assigned to a BookCoverView without a check, so a view with this id
      // of an unrelated type fails with ClassCastException rather than with the missing-view
      // message.
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvHadDownload;
      TextView tvHadDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvHadDownload == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, and the root must be a LinearLayout for the
      // cast to pass.
      return new BookItemWebBookStoreBinding((LinearLayout) rootView, givSelect, ivBookCover,
          tvBookName, tvHadDownload, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
