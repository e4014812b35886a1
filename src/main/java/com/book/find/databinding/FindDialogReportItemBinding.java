/*
 * Wraps the find_dialog_report_item layout, whose root is itself a RadioButton. bind looks up no
 * children, and the binding exposes only that root through getRoot.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.book.find.R;

public final class FindDialogReportItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private FindDialogReportItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDialogReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindDialogReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the button when asked.
    View root = inflater.inflate(R.layout.find_dialog_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only for a null root. A root of any other type fails at the cast with
   * ClassCastException rather than with a missing-view message.
   */
  @NonNull
  public static FindDialogReportItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FindDialogReportItemBinding((RadioButton) rootView);
  }
}
