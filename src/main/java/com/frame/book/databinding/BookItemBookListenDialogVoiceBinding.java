/*
 * Binds the book_item_book_listen_dialog_voice layout, whose root is a single RoundButton with no
 * bound children. Either inflate overload leads to bind, which only checks for null and casts.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

public final class BookItemBookListenDialogVoiceBinding implements ViewBinding {
  @NonNull
  private final RoundButton rootView;

  private BookItemBookListenDialogVoiceBinding(@NonNull RoundButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookListenDialogVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching, so the inflater gives
    // the root no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookListenDialogVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_book_listen_dialog_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookListenDialogVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundButton throws ClassCastException here.
    return new BookItemBookListenDialogVoiceBinding((RoundButton) rootView);
  }
}
