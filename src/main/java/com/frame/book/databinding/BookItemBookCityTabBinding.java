/*
 * Binds the book_item_book_city_tab layout, whose only bound view is its TabLayout root, so the
 * binding exposes nothing beyond getRoot. inflate passes the inflated root straight to bind.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.book.R;
import com.google.android.material.tabs.TabLayout;

public final class BookItemBookCityTabBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private BookItemBookCityTabBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookCityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookCityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_book_city_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookCityTabBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so a null root is stopped here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TabLayout throws ClassCastException.
    return new BookItemBookCityTabBinding((TabLayout) rootView);
  }
}
