/*
 * Binds the three required children of a layout whose root is a LinearLayout: a RoundButton and
 * two TextViews. Both inflate overloads inflate the layout without attaching it and then call
 * bind. bind looks up each child by id in order and either returns a fully populated instance or
 * throws, naming the first id it could not find.
 */
package com.frame.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.book.R;

/** Interface class for a View Binding object associated with a single layout file. */
public final class BookDialogGroupMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton rbCancel;

  @NonNull
  public final TextView tvDelGroup;

  @NonNull
  public final TextView tvUpdateGroupName;

  private BookDialogGroupMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton rbCancel, @NonNull TextView tvDelGroup,
      @NonNull TextView tvUpdateGroupName) {
    this.rootView = rootView;
    this.rbCancel = rbCancel;
    this.tvDelGroup = tvDelGroup;
    this.tvUpdateGroupName = tvUpdateGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogGroupMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogGroupMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the inflated layout itself. Attaching happens by hand
    // just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_dialog_group_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogGroupMoreActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both tvDelGroup and
      // tvUpdateGroupName are absent, the message names tvDelGroup.
      id = R.id.rbCancel;
      RoundButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.tvDelGroup;
      TextView tvDelGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDelGroup == null) {
        break missingId;
      }

      id = R.id.tvUpdateGroupName;
      TextView tvUpdateGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateGroupName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new BookDialogGroupMoreActionBinding((LinearLayout) rootView, rbCancel, tvDelGroup,
          tvUpdateGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
