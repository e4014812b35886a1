/*
 * Wraps the book_item_cartoon_img layout, whose root is a CartoonImageView with no child views
 * bound, so the binding offers only getRoot.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.book.R;
import com.frame.book.reader.image.CartoonImageView;

public final class BookItemCartoonImgBinding implements ViewBinding {
  @NonNull
  private final CartoonImageView rootView;

  private BookItemCartoonImgBinding(@NonNull CartoonImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CartoonImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemCartoonImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemCartoonImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_cartoon_img, parent, false);
    // attachToParent true requires a non-null parent; inflation itself never attaches, so the view
    // is added only through this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemCartoonImgBinding bind(@NonNull View rootView) {
    // A null view fails fast here despite the @NonNull annotation, which is not checked at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a CartoonImageView.
    return new BookItemCartoonImgBinding((CartoonImageView) rootView);
  }
}
