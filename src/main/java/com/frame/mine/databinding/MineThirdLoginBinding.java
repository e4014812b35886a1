/*
 * Binds the third-party login layout, whose LinearLayout root contains a Google row and its icon.
 * Each inflate overload inflates R.layout.mine_third_login and hands the view to bind. bind finds
 * both children by ID and wraps them, or throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.frame.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.mine.R;

public final class MineThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final LinearLayout llGoogle;

  private MineThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoogle,
      @NonNull LinearLayout llGoogle) {
    this.rootView = rootView;
    this.ivGoogle = ivGoogle;
    this.llGoogle = llGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching, when asked for, is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.mine_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineThirdLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error message names the ID that came back null.
    int id;
    missingId: {
      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.llGoogle;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the root must be a LinearLayout for the cast to
      // hold.
      return new MineThirdLoginBinding((LinearLayout) rootView, ivGoogle, llGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
