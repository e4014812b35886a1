/*
 * View binding for the splash layout; it binds no child views, only the FrameLayout root.
 */
package com.frame.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.frame.home.R;

/**
 * Home启动屏
 */
public final class HomeActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeActivitySplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the inflated root is added to parent below only if attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySplashBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test, which throws with the
    // message "rootView", and the cast below, which needs a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeActivitySplashBinding((FrameLayout) rootView);
  }
}
