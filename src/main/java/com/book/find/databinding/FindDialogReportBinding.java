/*
 * Binds the find_dialog_report layout, whose root must be a RelativeLayout, to a RadioGroup and
 * three TextViews. Both inflate overloads end in bind. bind checks each id in turn and builds the
 * binding only when every view is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the missing id, so a layout edit that drops a view fails at bind time rather
 * than at first use.
 */
package com.book.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.book.find.R;

public final class FindDialogReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup rgReportReasons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReportReason;

  @NonNull
  public final TextView tvSure;

  private FindDialogReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup rgReportReasons, @NonNull TextView tvCancel,
      @NonNull TextView tvReportReason, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.rgReportReasons = rgReportReasons;
    this.tvCancel = tvCancel;
    this.tvReportReason = tvReportReason;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens
    // separately through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.find_dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindDialogReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rgReportReasons is checked first. If it is absent, the error names it even when later
      // views are also missing.
      id = R.id.rgReportReasons;
      // The result of findChildViewById is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of the missing-view error.
      RadioGroup rgReportReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReportReasons == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReportReason;
      TextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a non-RelativeLayout root fails only once
      // every child has been found.
      return new FindDialogReportBinding((RelativeLayout) rootView, rgReportReasons, tvCancel,
          tvReportReason, tvSure);
    }
    // Turns the numeric id left from the failed step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
