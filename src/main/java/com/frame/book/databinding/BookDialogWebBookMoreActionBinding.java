/*
 * Binds the book_dialog_web_book_more_action layout to typed fields. Its LinearLayout root holds a
 * BookCoverView, a LinearLayout, a RelativeLayout and a TextView. inflate builds the tree and
 * delegates to bind, which must find all four ids before it builds an instance. The first id not
 * found ends the lookup and is reported in a NullPointerException.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

public final class BookDialogWebBookMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rbBook;

  @NonNull
  public final TextView tvBookName;

  /**
   * Private, so instances come only from bind, where each view has already been checked against
   * null.
   */
  private BookDialogWebBookMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull BookCoverView ivBookCover, @NonNull LinearLayout llOne,
      @NonNull RelativeLayout rbBook, @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.llOne = llOne;
    this.rbBook = rbBook;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogWebBookMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogWebBookMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachToParent is true, addView below adds
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_dialog_web_book_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogWebBookMoreActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // Lookups run in field order. id always holds the id being searched, so a break hands the
    // exception code the id of the missing view.
    missingId: {
      id = R.id.ivBookCover;
      BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.rbBook;
      RelativeLayout rbBook = ViewBindings.findChildViewById(rootView, id);
      if (rbBook == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      return new BookDialogWebBookMoreActionBinding((LinearLayout) rootView, ivBookCover, llOne,
          rbBook, tvBookName);
    }
    // The message carries the resource name rather than the integer id, so the failure names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
