/*
 * Wraps the find_dialog_circle_detail_more layout, a FrameLayout root holding the two required
 * TextViews tvBlack and tvReport. Either inflate method inflates the layout and hands it to bind.
 * bind looks up both views and throws a NullPointerException naming the first one missing.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

/**
 * The binding only exposes the two text views and the root; it reacts to nothing itself.
 */
public final class FindDialogCircleDetailMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvReport;

  private FindDialogCircleDetailMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBlack, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDialogCircleDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and the root is added to parent afterwards when attachToParent is
   * true. parent must then not be null.
   */
  @NonNull
  public static FindDialogCircleDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_dialog_circle_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindDialogCircleDetailMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // tvBlack is checked before tvReport, so if both are missing the exception names tvBlack.
    missingId: {
      id = R.id.tvBlack;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new FindDialogCircleDetailMoreBinding((FrameLayout) rootView, tvBlack, tvReport);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
