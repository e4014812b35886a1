/*
 * Holds one mine_item_select_phone_code row: its LinearLayout root and the country and code
 * TextViews, found by id and kept in final fields. inflate creates the row, adds it to the parent
 * only on request, and hands it to bind. bind either returns a complete binding or throws, naming
 * the first view it could not find.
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

/**
 * Binding of the layout mine_item_select_phone_code, with the views the mine module's code uses.
 */
public final class MineItemSelectPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCode;

  private MineItemSelectPhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountry, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemSelectPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemSelectPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflated row itself is returned; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mine_item_select_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemSelectPhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order (tvCountry first), and a break leaves id at the missing view's id for
    // the message below.
    missingId: {
      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new MineItemSelectPhoneCodeBinding((LinearLayout) rootView, tvCountry, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
