/*
 * Wraps the book_dialog_mesh_book_more_action layout: a LinearLayout root holding a book cover,
 * two inner LinearLayouts, a RelativeLayout, a RoundButton and three TextViews. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up the eight children in a
 * fixed order and builds the binding only once all eight are found. Since the constructor is
 * private, every instance comes from bind and has each view field set.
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

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;
import com.frame.plank.widget.BookCoverView;

public final class BookDialogMeshBookMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookCoverView ivBookCover;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * This is a RelativeLayout container despite its rb prefix, unlike rbDetail, which is a
   * RoundButton.
   */
  @NonNull
  public final RelativeLayout rbBook;

  @NonNull
  public final RoundButton rbDetail;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvLoginTip;

  private BookDialogMeshBookMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull BookCoverView ivBookCover, @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo,
      @NonNull RelativeLayout rbBook, @NonNull RoundButton rbDetail,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookName, @NonNull TextView tvLoginTip) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.rbBook = rbBook;
    this.rbDetail = rbDetail;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogMeshBookMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout params from any parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogMeshBookMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached. The explicit
    // addView keeps the return value the inflated root.
    View root = inflater.inflate(R.layout.book_dialog_mesh_book_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogMeshBookMoreActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. For example, if both llTwo and tvLoginTip are
    // absent, id is R.id.llTwo when the break happens, so the error names llTwo, and tvLoginTip is
    // never checked.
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

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rbBook;
      RelativeLayout rbBook = ViewBindings.findChildViewById(rootView, id);
      if (rbBook == null) {
        break missingId;
      }

      id = R.id.rbDetail;
      RoundButton rbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbDetail == null) {
        break missingId;
      }

      id = R.id.tvBookAuthor;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvLoginTip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the root is one; any other root type throws
      // ClassCastException here.
      return new BookDialogMeshBookMoreActionBinding((LinearLayout) rootView, ivBookCover, llOne,
          llTwo, rbBook, rbDetail, tvBookAuthor, tvBookName, tvLoginTip);
    }
    // getResourceName turns the numeric ID into the full resource name, so the exception message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
