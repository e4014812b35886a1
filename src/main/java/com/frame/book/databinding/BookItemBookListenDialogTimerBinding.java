/*
 * Binds the book_item_book_listen_dialog_timer layout, a RelativeLayout holding the ImageView
 * ivDuiHao and a TextView for the timer name. The inflate overloads build the view tree and pass
 * it to bind. bind needs both children by id; if one is missing, it throws a NullPointerException
 * naming the first id not found.
 */
package com.frame.book.databinding;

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

import com.frame.book.R;

public final class BookItemBookListenDialogTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDuiHao;

  @NonNull
  public final TextView tvTimerName;

  private BookItemBookListenDialogTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDuiHao, @NonNull TextView tvTimerName) {
    this.rootView = rootView;
    this.ivDuiHao = ivDuiHao;
    this.tvTimerName = tvTimerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBookListenDialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBookListenDialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, even though attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.book_item_book_listen_dialog_timer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBookListenDialogTimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // ivDuiHao is checked before tvTimerName, so if both are missing, the message names
      // ivDuiHao.
      id = R.id.ivDuiHao;
      ImageView ivDuiHao = ViewBindings.findChildViewById(rootView, id);
      if (ivDuiHao == null) {
        break missingId;
      }

      id = R.id.tvTimerName;
      TextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      return new BookItemBookListenDialogTimerBinding((RelativeLayout) rootView, ivDuiHao,
          tvTimerName);
    }
    // Reached only through break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
