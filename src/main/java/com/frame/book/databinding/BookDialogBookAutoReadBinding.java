/*
 * Binds a dialog layout with a FrameLayout root, a LinearLayout and a seek bar. The inflate
 * overloads load the layout and hand its root to bind. bind finds both children by id and returns
 * an instance holding them. If either child is absent, bind throws rather than returning a partial
 * binding.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.book.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class BookDialogBookAutoReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llQuit;

  @NonNull
  public final IndicatorSeekBar seekBar;

  private BookDialogBookAutoReadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llQuit, @NonNull IndicatorSeekBar seekBar) {
    this.rootView = rootView;
    this.llQuit = llQuit;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBookAutoReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBookAutoReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it provide layout params for the root while the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.book_dialog_book_auto_read, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBookAutoReadBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // llQuit is checked before seekBar, so when both are missing the thrown message names
      // llQuit.
      id = R.id.llQuit;
      LinearLayout llQuit = ViewBindings.findChildViewById(rootView, id);
      if (llQuit == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new BookDialogBookAutoReadBinding((FrameLayout) rootView, llQuit, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
