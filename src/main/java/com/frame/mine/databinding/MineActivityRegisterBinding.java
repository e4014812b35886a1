/*
 * Binds the mine_activity_register layout, a LinearLayout root holding a LinearLayout row, two
 * text views and a ViewPager2. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id in a fixed order, then returns an instance holding them, or throws naming
 * the first missing view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.frame.mine.R;

public final class MineActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is looked up first in bind, so a layout lacking it fails before either text view is
   * checked.
   */
  @NonNull
  public final LinearLayout llRegisterType;

  @NonNull
  public final TextView tvEmailRegister;

  @NonNull
  public final TextView tvPhoneRegister;

  @NonNull
  public final ViewPager2 viewPage2;

  private MineActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRegisterType, @NonNull TextView tvEmailRegister,
      @NonNull TextView tvPhoneRegister, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.llRegisterType = llRegisterType;
    this.tvEmailRegister = tvEmailRegister;
    this.tvPhoneRegister = tvPhoneRegister;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root, not the parent, so bind gets the
    // LinearLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.mine_activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so a break leaves id on the view that was not found. For
    // example, with llRegisterType and tvEmailRegister present but tvPhoneRegister absent, the
    // throw names tvPhoneRegister and viewPage2 is never searched.
    missingId: {
      id = R.id.llRegisterType;
      LinearLayout llRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterType == null) {
        break missingId;
      }

      id = R.id.tvEmailRegister;
      TextView tvEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRegister == null) {
        break missingId;
      }

      id = R.id.tvPhoneRegister;
      TextView tvPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRegister == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even when all
      // four children were found.
      return new MineActivityRegisterBinding((LinearLayout) rootView, llRegisterType,
          tvEmailRegister, tvPhoneRegister, viewPage2);
    }
    // getResourceName maps the numeric id to a name of the form package:id/entry, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
