/*
 * Wraps an inflated user-level layout whose root is a ConstraintLayout and keeps direct references
 * to its icon and level button. Both inflate overloads build the view tree, optionally add it to a
 * parent and then hand it to bind, which looks up each child by id and throws on the first one
 * missing.
 */
package com.frame.plank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.plank.R;

public final class PlankLayoutUserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundButton rbLevel;

  private PlankLayoutUserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RoundButton rbLevel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rbLevel = rbLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlankLayoutUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlankLayoutUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent without
    // adding the view, and it returns the layout's own root.
    View root = inflater.inflate(R.layout.plank_layout_user_level, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlankLayoutUserLevelBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rbLevel;
      RoundButton rbLevel = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PlankLayoutUserLevelBinding((ConstraintLayout) rootView, ivIcon, rbLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
