/*
 * Wraps the book_fragment_run_background_setting_battery layout, whose ScrollView root has no
 * children bound by ID, so the binding holds only that root. inflate builds the tree, and bind
 * checks the root for null and casts it.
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

public final class BookFragmentRunBackgroundSettingBatteryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private BookFragmentRunBackgroundSettingBatteryBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBatteryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBatteryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind receives the ScrollView root, not
    // parent. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.book_fragment_run_background_setting_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookFragmentRunBackgroundSettingBatteryBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard; without it a null root would pass the
    // cast and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new BookFragmentRunBackgroundSettingBatteryBinding((ScrollView) rootView);
  }
}
