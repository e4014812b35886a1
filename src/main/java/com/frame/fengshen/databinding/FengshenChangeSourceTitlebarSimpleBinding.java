/*
 * Holds the views of the change-source title bar layout and builds them either from a fresh
 * inflation or from an existing root. inflate always inflates detached and adds the root itself
 * when attachToParent is set. Both paths then go through bind, which checks that each required
 * child exists.
 */
package com.frame.fengshen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.fengshen.R;

/**
 * Binding for the change-source title bar: the status-bar spacer and the back button.
 */
public final class FengshenChangeSourceTitlebarSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView ivBack;

  private FengshenChangeSourceTitlebarSimpleBinding(@NonNull LinearLayout rootView, @NonNull View viewEmpty, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FengshenChangeSourceTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters the root declares in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FengshenChangeSourceTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs on the bare root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fengshen_change_source_titlebar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FengshenChangeSourceTitlebarSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new FengshenChangeSourceTitlebarSimpleBinding((LinearLayout) rootView, viewEmpty, ivBack);
    }
    // getResourceName gives the full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
