/*
 * Wraps the book_item_cartoon_title layout, a single TextView root with no bound children, so
 * callers reach the text only through getRoot.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.book.R;

public final class BookItemCartoonTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BookItemCartoonTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemCartoonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; use the three-argument overload to get layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemCartoonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_cartoon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemCartoonTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the TextView, so this cast is the only check and throws
    // ClassCastException for any other root type.
    return new BookItemCartoonTitleBinding((TextView) rootView);
  }
}
