/*
 * Binds the views of the mine_activity_bind_account layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up the two text views and the ViewPager2 by id
 * and returns an instance holding them, or throws if any of them is absent.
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

public final class MineActivityBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmailRegister;

  @NonNull
  public final TextView tvPhoneRegister;

  @NonNull
  public final ViewPager2 viewPage2;

  private MineActivityBindAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmailRegister, @NonNull TextView tvPhoneRegister,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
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
  public static MineActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root instead of the parent, so bind
    // receives the LinearLayout it expects. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.mine_activity_bind_account, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityBindAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found.
    // For example, if tvEmailRegister is found but tvPhoneRegister is not, the throw reports
    // tvPhoneRegister and viewPage2 is never searched.
    missingId: {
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new MineActivityBindAccountBinding((LinearLayout) rootView, tvEmailRegister,
          tvPhoneRegister, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
