/*
 * Binds the book_float_webbook_localbook layout, a LinearLayout root with three LinearLayout
 * children, to typed fields. inflate creates the tree and hands it to bind. bind resolves
 * llLocalBook, llWebBook and llWebFilm in that order and builds the binding only when all three
 * are found.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;

public final class BookFloatWebbookLocalbookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocalBook;

  @NonNull
  public final LinearLayout llWebBook;

  @NonNull
  public final LinearLayout llWebFilm;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private BookFloatWebbookLocalbookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocalBook, @NonNull LinearLayout llWebBook,
      @NonNull LinearLayout llWebFilm) {
    this.rootView = rootView;
    this.llLocalBook = llLocalBook;
    this.llWebBook = llWebBook;
    this.llWebFilm = llWebFilm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFloatWebbookLocalbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFloatWebbookLocalbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does so when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.book_float_webbook_localbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFloatWebbookLocalbookBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id.
    int id;
    // For example, when llLocalBook is found and llWebBook is not, the block exits with id equal
    // to R.id.llWebBook, and llWebFilm is never searched.
    missingId: {
      id = R.id.llLocalBook;
      LinearLayout llLocalBook = ViewBindings.findChildViewById(rootView, id);
      if (llLocalBook == null) {
        break missingId;
      }

      id = R.id.llWebBook;
      LinearLayout llWebBook = ViewBindings.findChildViewById(rootView, id);
      if (llWebBook == null) {
        break missingId;
      }

      id = R.id.llWebFilm;
      LinearLayout llWebFilm = ViewBindings.findChildViewById(rootView, id);
      if (llWebFilm == null) {
        break missingId;
      }

      return new BookFloatWebbookLocalbookBinding((LinearLayout) rootView, llLocalBook, llWebBook,
          llWebFilm);
    }
    // getResourceName converts the numeric id to its package:id/name form, for example ending in
    // id/llWebFilm when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
