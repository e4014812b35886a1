/*
 * Wraps the mine_dialog_select_birth_day layout in typed references under a LinearLayout root:
 * three SingleWheelView fields (yearWheel, monthWheel, dayWheel) and the tvCancel and tvSure text
 * views. Both inflate overloads build the view tree and pass it to bind. bind resolves every child
 * by id and builds the object only when all five are present; otherwise it throws, naming the
 * first missing id. Fields are final and set once, so a binding always points at one view tree.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;
import com.frame.plank.widget.SingleWheelView;

public final class MineDialogSelectBirthDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleWheelView dayWheel;

  @NonNull
  public final SingleWheelView monthWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final SingleWheelView yearWheel;

  /**
   * Private, because bind is the only caller and it has already checked every argument for null.
   */
  private MineDialogSelectBirthDayBinding(@NonNull LinearLayout rootView,
      @NonNull SingleWheelView dayWheel, @NonNull SingleWheelView monthWheel,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull SingleWheelView yearWheel) {
    this.rootView = rootView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDialogSelectBirthDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineDialogSelectBirthDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand because inflate with true would return parent rather than the new
    // root, and bind would then search and cast the wrong view. Passing parent still gives the
    // root matching layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_dialog_select_birth_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDialogSelectBirthDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dayWheel;
      SingleWheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.monthWheel;
      SingleWheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.yearWheel;
      SingleWheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new MineDialogSelectBirthDayBinding((LinearLayout) rootView, dayWheel, monthWheel,
          tvCancel, tvSure, yearWheel);
    }
    // Example: if dayWheel and monthWheel are found but tvCancel is absent, id is R.id.tvCancel
    // and the message carries its full resource name. tvSure and yearWheel are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
