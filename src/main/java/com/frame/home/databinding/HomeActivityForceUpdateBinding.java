/*
 * View binding for the force-update layout: inflate builds the view tree, bind checks that one
 * button and two rows exist under the root and stores them, and getRoot hands back the root
 * FrameLayout.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvilin.ui.textview.RoundButton;
import com.frame.home.R;

/**
 * Home强制更新界面
 */
public final class HomeActivityForceUpdateBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, typed as the layout's root FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton btnForceUpdate;

  @NonNull
  public final LinearLayoutCompat llDownloadApk;

  @NonNull
  public final LinearLayout llWeb;

  private HomeActivityForceUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton btnForceUpdate, @NonNull LinearLayoutCompat llDownloadApk,
      @NonNull LinearLayout llWeb) {
    this.rootView = rootView;
    this.btnForceUpdate = btnForceUpdate;
    this.llDownloadApk = llDownloadApk;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.home_activity_force_update, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityForceUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names exactly the
    // missing view; for example, if llDownloadApk is absent, the message names that ID and llWeb
    // is never looked up.
    missingId: {
      id = R.id.btnForceUpdate;
      RoundButton btnForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnForceUpdate == null) {
        break missingId;
      }

      id = R.id.llDownloadApk;
      LinearLayoutCompat llDownloadApk = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadApk == null) {
        break missingId;
      }

      id = R.id.llWeb;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new HomeActivityForceUpdateBinding((FrameLayout) rootView, btnForceUpdate,
          llDownloadApk, llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
