/*
 * Wraps a layout whose root is a single TextView. Either inflate overload builds the view from the
 * layout resource and hands it to bind, which casts it and stores it so getRoot can return it. No
 * child lookups are done, so bind fails only on a null view or on a view that is not a TextView.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.fengshen.R;

public final class FengshenDialogItemSourceMoveGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FengshenDialogItemSourceMoveGroupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenDialogItemSourceMoveGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenDialogItemSourceMoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fengshen_dialog_item_source_move_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenDialogItemSourceMoveGroupBinding bind(@NonNull View rootView) {
    // This explicit check makes a null view fail here with the message "rootView" rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FengshenDialogItemSourceMoveGroupBinding((TextView) rootView);
  }
}
