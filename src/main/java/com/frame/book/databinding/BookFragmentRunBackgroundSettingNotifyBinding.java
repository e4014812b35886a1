/*
 * Wraps the book_fragment_run_background_setting_notify layout, whose ScrollView root has no
 * children bound by ID, so the binding holds only that root. inflate builds the tree, and bind
 * checks it for null and casts it.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.book.R;

public final class BookFragmentRunBackgroundSettingNotifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Private; instances come only from bind.
   */
  private BookFragmentRunBackgroundSettingNotifyBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingNotifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingNotifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the ScrollView itself. The manual addView requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_fragment_run_background_setting_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingNotifyBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard here, because casting null would succeed and leave
    // getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ScrollView.
    return new BookFragmentRunBackgroundSettingNotifyBinding((ScrollView) rootView);
  }
}
