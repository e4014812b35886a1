/*
 * Wraps the mine_item_use_platform layout, whose root is a RelativeLayout, and exposes its
 * ImageView, RoundButton and two TextViews as final fields. Callers get an instance from one of
 * the inflate overloads or from bind on an existing view. Every one of these paths goes through
 * bind, which needs all four children and throws at once if one is absent. The instance keeps no
 * state beyond these view references.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.mine.R;

public final class MineItemUsePlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlatform;

  @NonNull
  public final RoundButton rbBind;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPlatform;

  private MineItemUsePlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlatform, @NonNull RoundButton rbBind, @NonNull TextView tvPhone,
      @NonNull TextView tvPlatform) {
    this.rootView = rootView;
    this.ivPlatform = ivPlatform;
    this.rbBind = rbBind;
    this.tvPhone = tvPhone;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemUsePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemUsePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only so the root's layout parameters are built for that container.
    // Because attachToRoot is false, the call returns the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.mine_item_use_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemUsePlatformBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivPlatform;
      ImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.rbBind;
      // findChildViewById is generic, so its result is cast to RoundButton on assignment. A view
      // with this id but of another type raises ClassCastException instead of taking the
      // missing-view path.
      RoundButton rbBind = ViewBindings.findChildViewById(rootView, id);
      if (rbBind == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPlatform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      return new MineItemUsePlatformBinding((RelativeLayout) rootView, ivPlatform, rbBind, tvPhone,
          tvPlatform);
    }
    // id still holds the last id tried. If ivPlatform and rbBind resolve but tvPhone does not, the
    // message names tvPhone in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
